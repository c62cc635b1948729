/*
 * An Action that opens the item menu over a given screen. It passes the stored GameScreen to
 * ItemMenuScreen.onEnterFrom, sets mode 1 with a false flag, and sets the menu title to the single
 * decoded entry in strings. The static initializer fills that entry when the class loads.
 */
package dorrara;

import unnamed.Static;

public final class StateResetCallback
implements Action {
    private GameScreen screen;
    private static String[] strings;

    public StateResetCallback(GameScreen gameScreen) {
        this.screen = gameScreen;
    }

    public final void perform() {
        ItemMenuScreen.getInstance().onEnterFrom(this.screen);
        // 612^612 is 0, so the second argument is always false.
        ItemMenuScreen.getInstance().setMode((byte)1, (612 ^ 612) != 0);
        // strings is filled during class initialization, so strings[0] is ready before any
        // instance exists.
        ItemMenuScreen.getInstance().title = strings[0];
    }

    /**
     * Returns 1 through 5 unchanged (80^81 is 1, 100^102 is 2) and 0 otherwise.
     */
    private static int switchConstantC(int n) {
        switch (n) {
            case 1: {
                return 80 ^ 81;
            }
            case 2: {
                return 100 ^ 102;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-unmasks the packed text, then splits it into length-prefixed entries stored from the given offset.
    private static void decrypt(String string, int n, String[] arrstring, int n2) {
        // Each char's key is n ^ table[i % 7]; the table and the key passed in differ from those
        // in SmsSender's version of this routine.
        char[] arrc = string.toCharArray();
        int n3 = 659 - 659;
        while (n3 < arrc.length) {
            int n4;
            switch (n3 % (4 + 3)) {
                case 0: {
                    n4 = 48123;
                    break;
                }
                case 1: {
                    n4 = 44168;
                    break;
                }
                case 2: {
                    n4 = 15143;
                    break;
                }
                case 3: {
                    n4 = 48087;
                    break;
                }
                case 4: {
                    n4 = 50788;
                    break;
                }
                case 5: {
                    n4 = 34167;
                    break;
                }
                default: {
                    n4 = 48257;
                }
            }
            char[] arrc2 = arrc;
            int n5 = n3;
            arrc2[n5] = (char)(arrc2[n5] ^ (n ^ n4));
            ++n3;
        }
        n3 = 0;
        int n6 = n2;
        // Splits the unmasked chars into length-prefixed strings, interned and stored from slot n2
        // upward; empty input stores nothing.
        while (n3 < arrc.length) {
            char c = arrc[n3];
            arrstring[n6] = new String(arrc, ++n3, c).intern();
            n3 += c;
            ++n6;
        }
        return;
    }

    static {
        // Registers class id 190, then builds strings.
        Static.regClass(190);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        StateResetCallback.decrypt("", 62088, strings, 0);
        char[] arrc = "".toCharArray();
        int n = 4;
        arrc[n] = (char)(arrc[n] ^ 23451);
        n = 24113 << 16 | 7643;
    }

    public static void clears() {
    }
}
