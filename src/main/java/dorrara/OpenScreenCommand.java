/*
 * Action that shows strings[0] in a confirm dialog whose confirm action is a LogoutCommand built
 * from this command. The single text is produced by decodeStrings when the class initialises.
 */
package dorrara;

import unnamed.Static;

public final class OpenScreenCommand implements Action {
    private static String[] strings;

    static {
        Static.regClass(205);
        cinitclone();
    }

    /**
     * The board argument is not stored, so every instance behaves the same.
     */
    public OpenScreenCommand(Board board) {
    }

    @Override
    public final void run5() {
        Game.showConfirm(strings[0], new LogoutCommand(this));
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
                    mask = 0xe4fc;
                    break;
                case 1:
                    mask = 0xb454;
                    break;
                case 2:
                    mask = 0x29eb;
                    break;
                case 3:
                    mask = 0x9c0a;
                    break;
                case 4:
                    mask = 0xdb88;
                    break;
                case 5:
                    mask = 0x1083;
                    break;
                default:
                    mask = 0xb236;
                    break;
            }
            // The mask repeats every 7 chars; e.g. position 7 uses the case 0 mask again.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // After unmasking, each string is a length char and that many chars; a length running past
        // the end makes the String constructor throw IndexOutOfBoundsException.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the one confirmation text.
        strings = new String[1];
        decodeStrings("", 43158, strings, 0);
        "".toCharArray()[6] ^= 32337;
        int seed = 0x69db68bb;
    }

    public static void clears() {
    }
}
