/*
 * Asks for confirmation before acting on the board's current entry. run3 opens a confirm dialog
 * with the first table string only when the cursor points inside items2, passing a
 * CancelTaskAction that holds this object. The table is filled once, by decode, from the static
 * initializer.
 */
package game.dorrara7;

import h.Static;

public final class ListCheckAction implements Command2 {
    public final Board board;

    private static String[] strings;

    static {
        Static.regClass(207);
        cinitclone();
    }

    public ListCheckAction(Board Board) {
        this.board = Board;
    }

    public final void run3() {
        // A cursor equal to or past the size, such as 3 for three items, shows nothing.
        if (this.board.cursor < this.board.items2.size()) {
            Game3.showConfirm(strings[0], new CancelTaskAction(this));
        }
    }

    public static void clears() {
    }

    // Unmasks the blob with a 7-step key, then splits it into length-prefixed strings stored from index i2.
    private static void decode(String str, int i, String[] strArr, int i2) {
        // toCharArray returns a new array, so str itself is left unchanged.
        char[] toCharArray = str.toCharArray();
        for (int i3 = 0; i3 < toCharArray.length; i3++) {
            int mask;
            switch (i3 % 7) {
                case 0:
                    mask = 0xC658;
                    break;
                case 1:
                    mask = 0x8B31;
                    break;
                case 2:
                    mask = 0xB5C1;
                    break;
                case 3:
                    mask = 0xF61F;
                    break;
                case 4:
                    mask = 0xDB82;
                    break;
                case 5:
                    mask = 0xC432;
                    break;
                default:
                    mask = 0xB607;
                    break;
            }
            // The mask follows the position modulo 7, so position 9 uses the case 2 mask; key and
            // mask are both XORed into each char.
            toCharArray[i3] ^= i ^ mask;
        }
        int pos = 0;
        int index = i2;
        while (pos < toCharArray.length) {
            // Each run starts with one char holding its length, so a 5-char string takes 6 slots;
            // strArr needs room for every run from i2 on.
            char length = toCharArray[pos];
            pos++;
            strArr[index] = new String(toCharArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, negatives included.
     */
    private static int ordinal(int i) {
        switch (i) {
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

    public static void cinitclone() {
        strings = new String[1];
        decode("", 4303, strings, 0);
        "".toCharArray()[21] ^= 0x2BD6;
        int i = 0x77F17BCD;
    }
}
