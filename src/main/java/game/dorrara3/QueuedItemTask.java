/*
 * When run, charges the item's count against the player's baseTime, appends the entry to the
 * owner's message list and shows the first string of the table as a message. The table is filled
 * once by the static initializer through cinitclone, so it is ready before any instance can run.
 */
package game.dorrara3;

import d.Static;

public final class QueuedItemTask implements Action {

    private SelectAction3 owner;
    private final ItemDef item;
    private final ItemEntry entry;
    private static String[] strings;

    static {
        Static.regClass(162);
        cinitclone();
    }

    public QueuedItemTask(SelectAction3 owner, ItemDef item, ItemEntry entry) {
        this.owner = owner;
        this.item = item;
        this.entry = entry;
    }

    public final void run() {
        // The int count is widened to long before subtracting, and no lower bound on baseTime is
        // checked.
        Game2.display.player.baseTime -= (long) this.item.count;
        final SelectAction3 owner = this.owner;
        owner.owner.messages.addElement(this.entry);
        // strings holds a single slot, so index 0 is the only string this task shows.
        Game2.showMessage(strings[0], false);
    }

    // Unmasks the packed string table: each entry is a length char followed by its chars.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and a mask picked by position mod 7, so the mask pattern
        // repeats every seven chars; XOR with the same values again restores the text.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 11482;
                    break;
                case 1:
                    mask = 24109;
                    break;
                case 2:
                    mask = 3088;
                    break;
                case 3:
                    mask = 46169;
                    break;
                case 4:
                    mask = 27249;
                    break;
                case 5:
                    mask = 60896;
                    break;
                default:
                    mask = 46425;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Reads length-prefixed records one after another into consecutive slots from offset; a
        // length that runs past the end makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // intern makes equal decoded strings share one instance.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 65289, strings, 0);
        "".toCharArray()[3] ^= 2694;
        int seed = 0x3E0477F8;
    }

    public static void clears() {}
}
