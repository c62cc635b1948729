/*
 * Action that asks for confirmation before acting on the board's current entry. run5 shows
 * strings[0] in a confirm dialog whose action is a SelectItemAction4 wrapping this command, but
 * only when game.current is below the size of game.entries. The one-entry text table is filled
 * once by the static initialiser through cinitclone and decodeStrings.
 */
package dorrara;

import unnamed.Static;

public final class MoreItemsCommand implements Action {
    public final Board game;
    private static String[] strings;

    static {
        Static.regClass(207);
        cinitclone();
    }

    public MoreItemsCommand(Board game) {
        this.game = game;
    }

    @Override
    public final void run5() {
        // An index at or past the end, which includes every index on an empty list, shows nothing.
        if (this.game.current < this.game.entries.size()) {
            Game.showConfirm(strings[0], new SelectItemAction4(this));
        }
    }

    private static int smallIndex(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // XORs the packed text with a position-dependent mask and splits it into length-prefixed strings.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xc658;
                    break;
                case 1:
                    mask = 0x8b31;
                    break;
                case 2:
                    mask = 0xb5c1;
                    break;
                case 3:
                    mask = 0xf61f;
                    break;
                case 4:
                    mask = 0xdb82;
                    break;
                case 5:
                    mask = 0xc432;
                    break;
                default:
                    mask = 0xb607;
                    break;
            }
            // The mask repeats every 7 chars, so position 8 uses the case 1 mask; because XOR
            // undoes itself, applying the same key and masks again restores the input.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // After unmasking, each string is one length char followed by that many chars; slot
        // advances once per string from offset, so out must have room for every string.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // A length char larger than the chars that remain makes the String constructor throw
            // IndexOutOfBoundsException.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the single text that run5 reads.
        strings = new String[1];
        decodeStrings("", 4303, strings, 0);
        "".toCharArray()[21] ^= 11222;
        int seed = 0x77f17bcd;
    }

    public static void clears() {
    }
}
