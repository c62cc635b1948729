/*
 * An action that resets the game screen's battle listener and then shows an alert. The alert text
 * is the single entry of a string table. The table is filled once at class load, after
 * Static.regClass(49), by XOR-decoding a packed string, so the alert text is fixed for the life of
 * the class.
 */
package game.dorrara3;

import d.Static;

public final class GameReset
implements Action {

    /**
     * Screen whose battleListener is reset; it is set once in the constructor.
     */
    private GameScreen game;

    private static String[] stringTable;

    static {
        Static.regClass(49);
        GameReset.cinitclone();
    }

    public GameReset(GameScreen game) {
        this.game = game;
    }

    public final void perform() {
        // The reset comes first, so the alert is raised only after reset has returned.
        this.game.battleListener.reset();
        // The index is 904 - 904 = 0. The second argument is 451 - 450 != 0, which is true.
        Game2.showAlert(stringTable[1508 - 604 - (0x2fb ^ 0x173)], 451 - 450 != 0);
    }

    /**
     * Returns 1 to 5 for inputs 1 to 5 (case 2: 0x182 ^ 0x180 = 2, case 5: 0x1f ^ 0x1a = 5) and 0
     * for anything else.
     */
    private static int indexToCode(int n) {
        switch (n) {
            case 1: {
                return 987 - 986;
            }
            case 2: {
                return 0x182 ^ 0x180;
            }
            case 3: {
                return 40 - 37;
            }
            case 4: {
                return 575 - 571;
            }
            case 5: {
                return 0x1f ^ 0x1a;
            }
        }
        return 554 - 554;
    }

    // XOR-decodes the length-prefixed entries of the packed string into the table
    private static void decodeNames(String string, int n, String[] arrstring, int n2) {
        char[] arrc = string.toCharArray();
        int n3 = 0;
        while (n3 < arrc.length) {
            int n4;
            // The key period is 0x290 ^ 0x297 = 7. The default branch covers position 6 of each
            // cycle.
            switch (n3 % (0x290 ^ 0x297)) {
                case 0: {
                    n4 = 50993 - 99 ^ 0x6b;
                    break;
                }
                case 1: {
                    n4 = 32630 - 447 ^ 0x192;
                    break;
                }
                case 2: {
                    n4 = 39168 - 159 ^ 0x19f;
                    break;
                }
                case 3: {
                    n4 = 0x11a ^ 0xfcf8;
                    break;
                }
                case 4: {
                    n4 = 0x375 ^ 0x9a4b;
                    break;
                }
                case 5: {
                    n4 = 21168 - 206 ^ 0x1c1;
                    break;
                }
                default: {
                    n4 = 21916 - 80 ^ 0x4e;
                }
            }
            arrc[n3] = (char)(n4 ^ arrc[n3] ^ n);
            ++n3;
        }
        int n5 = 0;
        int n6 = n2;
        // The layout is length-prefixed. The char at n5 gives the entry length, and the next that
        // many chars become the interned entry. Entries fill slots from n2 upward.
        while (n5 < arrc.length) {
            int n7 = arrc[n5++];
            arrstring[n6] = new String(arrc, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    public static void cinitclone() {
        // The size works out to 293 ^ 292 = 1 slot, matching the single index perform uses.
        // Entries go in from slot 320 ^ 320 = 0.
        stringTable = new String[(1139 - 171 ^ 0x105) - (251 - 205 ^ 0x186) ^ 680 - 388];
        GameReset.decodeNames("", 65135 - 504 - (0xd8 ^ 0x175) ^ 1148 - 657, stringTable, (0x20 ^ 0x159) - (917 - 860) ^ (648 - 277 ^ 0x33));
        "".toCharArray()[344 - 139 ^ 0xce] ^= 31962 - 497 ^ 0xe4;
        int n = (951 - 393 ^ 0x55) << (0x1e6 ^ 0x1f6) | 0x15f ^ 0x15f1;
    }

    public static void clears() {
    }

}
