/*
 * A command that opens the shared GameState.popup, using the one entry of this class's string
 * table as its text and an InitMenuHandler bound to this task. It then records that popup as
 * GameState.activePopup, which ClearSelectionTask later clears. The static initializer builds the
 * table through cinitclone and decodeStrings before run3 can be called.
 */
package game.dorrara7;

import h.Static;

public final class InitMenuTask implements Command2 {
    /**
     * Holds one entry; the size expression in cinitclone evaluates to 1.
     */
    private static String[] strings;

    static {
        Static.regClass(160);
        InitMenuTask.cinitclone();
    }

    public InitMenuTask(DispatchQueue queue) {
    }

    public final void run3() {
        // The arguments evaluate to strings[0], the new handler, 0, 100 and false.
        GameState.popup.open(strings[(0x16f ^ 0x35c) - (0x371 ^ 0x303) ^ (0x319 ^ 0x2d8)], new InitMenuHandler(this), 364 - 222 ^ 0x8e, 981 - 881, (997 - 499 ^ 0x1f2) != 0);
        // Assigned after open returns, so activePopup names the popup only once it has been
        // opened.
        GameState.activePopup = GameState.popup;
    }

    private static int mapMenuIndex(int idx) {
        switch (idx) {
            case 1:
                return 480 - 106 ^ 0x177;
            case 2:
                return 0x1d8 ^ 0x1da;
            case 3:
                return 606 - 357 ^ 0xfa;
            case 4:
                return 252 - 248;
            case 5:
                return 0xa9 ^ 0xac;
            default:
                return 621 - 621;
        }
    }

    /**
     * XORs each char with n combined with one of seven keys, chosen by the index modulo 7 (0xc8 ^
     * 0xcf is 7). It then splits the result into runs, each led by a char that gives the run's
     * length. Each run is interned into stringArray, starting at n2.
     */
    private static void decodeStrings(String string, int n, String[] stringArray, int n2) {
        char[] cArray = string.toCharArray();
        for (int i = 211 - 117 ^ 0x5e; i < cArray.length; ++i) {
            int n3;
            switch (i % (0xc8 ^ 0xcf)) {
                case 0: {
                    n3 = 41249 - 983;
                    break;
                }
                case 1: {
                    n3 = 0x2c ^ 0xa95c;
                    break;
                }
                case 2: {
                    n3 = 0x3d9 ^ 0x12d8;
                    break;
                }
                case 3: {
                    n3 = 52641 - 608;
                    break;
                }
                case 4: {
                    n3 = 0x181 ^ 0x2128;
                    break;
                }
                case 5: {
                    n3 = 0xdc ^ 0xad9e;
                    break;
                }
                default: {
                    n3 = 8047 - 355;
                    break;
                }
            }
            cArray[i] = (char)(cArray[i] ^ (n ^ n3));
        }
        int n4 = 484 - 192 ^ 0x124;
        int n5 = n2;
        while (n4 < cArray.length) {
            int n6 = cArray[n4];
            // Worked example: [3,'x','y','z'] becomes "xyz", and n4 then moves past it to 4. A
            // length that runs past the array end throws IndexOutOfBoundsException.
            stringArray[n5] = new String(cArray, n4 + 1, n6).intern();
            n4 += n6 + 1;
            ++n5;
        }
    }

    public static void cinitclone() {
        strings = new String[(0x348 ^ 0x2a3) - (355 - 142 ^ 0x53) ^ (678 - 360 ^ 0x5a)];
        // The last argument evaluates to 0, so the single entry lands in strings[0].
        InitMenuTask.decodeStrings("", (54834 - 435 ^ 7) - (1234 - 376), strings, 1205 - 461 ^ 0x45 ^ (0x1b3 ^ 0x31e));
        "".toCharArray()[399 - 319 ^ 0x59] ^= 15335 - 185 ^ 0x38;
        int n = 28255 - 573 << 666 - 650 | 0x282 ^ 0x19ff;
    }

    public static void clears() {
    }
}
