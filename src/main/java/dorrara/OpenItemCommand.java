/*
 * Sends an item id and a stored position through the packet sender, clears the message box panel's
 * list, and then shows a notice taken from a static string table. The static initializer fills
 * that table once by calling cinitclone, which uses decode to unmask a packed string and split it
 * into entries. run5 shows entry 0, so it depends on that initializer having run first.
 */
package dorrara;

import unnamed.Static;

/**
 * Sends the item id with a position, resets a message box list and then shows a notice.
 */
public final class OpenItemCommand implements Action {
    private final Item item;
    private final int x;
    private final int y;
    private static String[] strings;

    static {
        Static.regClass(255);
        cinitclone();
    }

    public OpenItemCommand(NumberRangeCommand parentDialog, Item item, int x, int y) {
        this.item = item;
        this.x = x;
        this.y = y;
    }

    public final void run5() {
        PacketSender.getInstance().sendShortIntInt(0, this.item.id, this.x, this.y);
        MessageBox.getInstance().panel.list.reset();
        Game.showMessage(strings[0]);
    }

    // Unmasks the data with a repeating 7-entry XOR pattern, then splits it into length-prefixed strings.
    private static void decode(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xe7dd;
                    break;
                case 1:
                    mask = 0x8b99;
                    break;
                case 2:
                    mask = 41370;
                    break;
                case 3:
                    mask = 56746;
                    break;
                case 4:
                    mask = 41946;
                    break;
                case 5:
                    mask = 21182;
                    break;
                default:
                    mask = 0xc50c;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // In the second pass each entry is one length char followed by that many chars. Entries go
        // into consecutive slots starting at start, so out needs one slot for every entry in the
        // data.
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The table has room for a single entry, the one that run5 shows.
        strings = new String[1];
        decode("", 39478, strings, 0);
        "".toCharArray()[10] ^= 0xdab;
        int i = (14917 << 16) | 6421;
    }

    public static void clears() {
    }
}
