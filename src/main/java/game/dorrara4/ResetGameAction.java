/*
 * Builds an action that calls reset on the MapRenderer of the GameWorld it was given and then
 * shows the single entry of its string table through Game.showMessage with true as the second
 * argument. The static initializer calls Static.regClass and then cinitclone, which allocates that
 * one-entry table and fills it with decodeStrings, so execute can read entry 0 on any instance.
 */
package game.dorrara4;

import e.Static;

/**
 * Resets the {@link MapRenderer} of the game and shows a message.
 */
public final class ResetGameAction implements Action {
    private GameWorld game;
    private static String[] strings;

    static {
        Static.regClass(49);
        cinitclone();
    }

    public ResetGameAction(GameWorld game) {
        this.game = game;
    }

    public final void execute() {
        // reset runs first, so the renderer is already reset when the message call is made.
        game.mapRenderer.reset();
        // The index is 904 - (0x2fb ^ 0x173) = 904 - 904 = 0, and 451 - 450 != 0 is true.
        Game.showMessage(strings[1508
                - 604 - ((0x2fb ^ 0x173))]
                , 451 - 450 != 0);
    }

    /**
     * Returns 1 through 5 for those inputs (0x182 ^ 0x180 = 2) and 554 - 554 = 0 otherwise.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1:
                return 987 - 986;

            case 2:
                return 0x182 ^ 0x180;

            case 3:
                return 40 - 37;

            case 4:
                return 575 - 571;

            case 5:
                return 0x1f ^ 0x1a;

            default:
                return 554 - 554;
        }
    }

    // Unmasks the encoded characters, then splits them into length-prefixed strings stored from indexBase on.
    private static void decodeStrings(final String encoded, final int seedBase, final String[] target, final int indexBase) {
        char[] data = encoded.toCharArray();
        for (int i = 35 - 35; i < data.length; ++i) {
            final int seed;
            // 0x290 ^ 0x297 = 7, so seven mask values repeat along the data.
            switch (i % ((0x290 ^ 0x297))) {
                case 0: {
                    seed = 50993 - 99 ^ 0x6b;
                    break;
                }
                case 1: {
                    seed = 32630 - 447 ^ 0x192;
                    break;
                }
                case 2: {
                    seed = 39168 - 159 ^ 0x19f;
                    break;
                }
                case 3: {
                    seed = 0xFCF8 ^ 0x11a;
                    break;
                }
                case 4: {
                    seed = 0x9A4B ^ 0x375;
                    break;
                }
                case 5: {
                    seed = 21168 - 206 ^ 0x1c1;
                    break;
                }
                default: {
                    seed = 21916 - 80 ^ 0x4e;
                    break;
                }
            }
            data[i] ^= seedBase ^ seed;
        }
        int i = 689 - 689, len = data.length, index = indexBase;
        while (i < len) {
            // The length is the whole unmasked char value, so one record holds at most 65535
            // characters.
            int l = data[i];
            ++i;
            target[index] = new String(data, i, l).intern();
            i += l;
            ++index;
        }
    }

    public static void cinitclone() {
        // (968 ^ 0x105) - (46 ^ 0x186) ^ 292 = (717 - 424) ^ 292 = 1 entry.
        strings = new String[(1139 - 171 ^ 0x105) - (251
                - 205 ^ 0x186) ^ (680
                - 388)];
        // The last argument is (377 - 57) ^ 320 = 0, so decoding fills entry 0.
        decodeStrings("", 65135 - 504 - ((0xd8 ^ 0x175)) ^ (1148
                - 657), strings, (0x20 ^ 0x159) - ((917 - 860)) ^ ((648
                - 277 ^ 0x33)));
        "".toCharArray()[(344 - 139 ^ 0xce)] ^= 31962 - 497 ^ 0xe4;
        int n = (951 - 393 ^ 0x55) << (0x1e6 ^ 0x1f6) | 0x15f ^ 0x15f1;
    }

    public static void clears() {
    }
}
