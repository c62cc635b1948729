/*
 * A command that toggles the shared CharacterSprite.paused6 flag as part of a larger reset. It
 * resets the display and sends a toggle request to the server. It then shows one of two labels
 * from a two-entry static string table, flips the flag, and rebuilds the screen's menu labels. The
 * static block fills the table through cinitclone and decodeStrings.
 */
package game.dorrara7;

import h.Static;

public final class ResetStateTask implements Command2 {
    private ItemListScreen screen;
    /**
     * Holds two entries (the size expression evaluates to 2): index 0 is shown when paused6 is
     * true and index 1 when it is false.
     */
    private static String[] strings;

    public ResetStateTask(ItemListScreen screen) {
        this.screen = screen;
    }

    public final void run3() {
        // The display reset and the server request both happen before the flag is read, so neither
        // one sees the flipped value.
        GameState.display.reset();
        ServerSender.getInstance().sendToggleRequest();

        // Show the toggled state label and flip the stored flag.
        GameState.showInfo(CharacterSprite.paused6 ? strings[(338 - 96 ^ 0x63) - (911 - 847) ^ (0x2b0 ^ 0x2e1)] : strings[(0x297 ^ 0xa3) - (596 - 88 ^ 0x135) ^ 790 - 428]);
        // The label above was chosen from the value before this flip. This line then negates the
        // flag, turning true into false and false into true.
        CharacterSprite.paused6 = CharacterSprite.paused6 ? (0x7c ^ 0x7c) != 0 : (0x253 ^ 0x252) != 0;

        // Refresh the menu labels shown on screen.
        this.screen.buildMenuLabels();
    }

    private static int mapResultIndex(int idx) {
        switch (idx) {
            case 1:
                return 851 - 850;
            case 2:
                return 0x4c ^ 0x4e;
            case 3:
                return 0x346 ^ 0x345;
            case 4:
                return 488 - 276 ^ 0xd0;
            case 5:
                return 803 - 370 ^ 0x1b4;
            default:
                return 0x10a ^ 0x10a;
        }
    }

    /**
     * XORs each char with n combined with one of seven keys, chosen by position modulo 7. It then
     * reads runs whose first char is their length, interning each run into stringArray from n2
     * onward.
     */
    private static void decodeStrings(String string, int n, String[] stringArray, int n2) {
        char[] cArray = string.toCharArray();
        for (int i = 0x273 ^ 0x273; i < cArray.length; ++i) {
            int n3;
            switch (i % (122 - 115)) {
                case 0: {
                    n3 = 14449 - 620;
                    break;
                }
                case 1: {
                    n3 = 42070 - 435 ^ 0xa;
                    break;
                }
                case 2: {
                    n3 = 57158 - 16 ^ 0xe4;
                    break;
                }
                case 3: {
                    n3 = 0x208 ^ 0x1f7b;
                    break;
                }
                case 4: {
                    n3 = 43677 - 242 ^ 0x117;
                    break;
                }
                case 5: {
                    n3 = 5567 - 216 ^ 0x17a;
                    break;
                }
                default: {
                    n3 = 0x199 ^ 0x6438;
                    break;
                }
            }
            cArray[i] = (char)(cArray[i] ^ (n ^ n3));
        }
        int n4 = 276 - 121 ^ 0x9b;
        int n5 = n2;
        while (n4 < cArray.length) {
            int n6 = cArray[n4];
            // Worked example: [2,'o','n',3,'o','f','f'] fills two slots, "on" and then "off". A
            // run that is too long throws IndexOutOfBoundsException, and a third run would
            // overflow the two-entry table.
            stringArray[n5] = new String(cArray, n4 + 1, n6).intern();
            n4 += n6 + 1;
            ++n5;
        }
    }

    public static void cinitclone() {
        strings = new String[(797 - 358 ^ 0x38) - (0x303 ^ 0x319) ^ 477 - 102];
        ResetStateTask.decodeStrings("", (63356 - 134 ^ 0x1c3) - (1339 - 937) ^ (239 - 202 ^ 0x1b3), strings, 1440 - 859 ^ 1500 - 919);
        "".toCharArray()[122 - 14 ^ 0x67] ^= 31023 - 47 ^ 0xe0;
        int n = (9674 - 2 ^ 0x181) << (0x1c1 ^ 0x1d1) | 27715 - 168 ^ 0x144;
    }

    public static void clears() {
    }

    static {
        // Runs on first use of the class; regClass is called before the table is built.
        Static.regClass(158);
        ResetStateTask.cinitclone();
    }
}
