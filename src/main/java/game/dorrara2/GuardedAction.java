/*
 * A command that tries to purchase one item and refuses when that item's counter is higher than
 * the player's debugFlag value. execute compares counters.colors[index] with
 * owner.context.player.debugFlag. If the counter is larger, it shows entry 0 of the decoded string
 * table as a message. Otherwise it asks owner.context to purchase slot at index. The static
 * initializer fills the table before any instance exists.
 */
package game.dorrara2;

import c.Static;

public final class GuardedAction implements Command2 {
    private ItemListTask     owner;
    private final FrameBuffers  counters;
    private final int             index;
    private final int             slot;
    /**
     * Filled once by the static initializer; execute reads only entry 0.
     */
    private static String[] strings;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public GuardedAction(ItemListTask owner, FrameBuffers counters, int index, int slot) {
        this.owner = owner;
        this.counters = counters;
        this.index = index;
        this.slot = slot;
    }

    public final void execute() {
        // Only a strictly greater counter blocks the purchase, so a counter of 50 against a
        // debugFlag of 50 still purchases.
        if (counters.colors[index] > owner.context.player.debugFlag) {
            Game.showMessage(strings[0]);
        } else {
            owner.context.purchase(slot, index);
        }

    }

    // Unmasks the encoded table, then splits it into length-prefixed entries starting at offset.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 59455;
                    break;
                case 1:
                    mask = 26943;
                    break;
                case 2:
                    mask = 31682;
                    break;
                case 3:
                    mask = 7502;
                    break;
                case 4:
                    mask = 53846;
                    break;
                case 5:
                    mask = 31729;
                    break;
                default:
                    mask = 55065;
                    break;
            }
            // The mask repeats every seven chars and is XORed together with key, so running this
            // loop a second time restores the input.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int entry = offset;
        while (pos < chars.length) {
            // Each entry starts with a char holding its length. The text must be made of complete
            // entries and target must have room for all of them from offset on, or the array or
            // String constructor throws.
            char length = chars[pos];
            pos++;
            target[entry] = new String(chars, pos, length).intern();
            pos += length;
            entry++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 17610, strings, 0);
        "".toCharArray()[13] ^= 13695;
        int i = 0x359C30BD;
    }

    public static void clears() {}
}
