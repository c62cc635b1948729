/*
 * Builds an action that opens the url held in GameState.config, joined through ShopItem.joinLines
 * with the one entry of the class's string table, and does nothing when that url is empty. The
 * static initializer calls Static.regClass and then cinitclone, which allocates the table and
 * fills it with decodeStrings, so the entry exists before any instance can run execute.
 */
package game.dorrara4;

import e.Static;

/**
 * Opens the configured url, joined with a text from the string table, unless the url is empty.
 */
public final class OpenUrlAction implements Action {
    private GameState screen;
    private static String[] strings;

    static {
        Static.regClass(46);
        cinitclone();
    }

    /**
     * The stored GameState becomes the first argument to GameState.openUrl.
     */
    public OpenUrlAction(GameState screen) {
        this.screen = screen;
    }

    public final void execute() {
        // equals is called on the url itself, so a null url throws NullPointerException rather
        // than being skipped.
        if (!GameState.config.url.equals("")) {
            // The table index folds to (307 - 18) ^ 289 = 0.
            GameState.openUrl(screen, ShopItem.joinLines(GameState.config.url,
                    strings[(0x1ce ^ 0xfd) - ((629 - 374 ^ 0xed)) ^ ((482 - 190 ^ 5))]), 441 - 397 ^ 0x7c, 0x1ce ^ 0x1b6);
        }
    }

    /**
     * Returns its argument for 1 through 5 (342 - 131 = 211 and 211 ^ 0xd2 = 1) and 0 for anything
     * else.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1:
                return 342 - 131 ^ 0xd2;

            case 2:
                return 352 - 350;

            case 3:
                return 557 - 554;

            case 4:
                return 0x328 ^ 0x32c;

            case 5:
                return 285 - 92 ^ 0xc4;

            default:
                return 704 - 483 ^ 0xdd;
        }
    }

    // Unmasks the encoded characters, then splits them into length-prefixed strings stored from indexBase on.
    private static void decodeStrings(final String encoded, final int seedBase, final String[] target, final int indexBase) {
        char[] data = encoded.toCharArray();
        for (int i = 0x157 ^ 0x157; i < data.length; ++i) {
            final int seed;
            // 426 - 322 = 104 and 104 ^ 0x6f = 7, so seven mask values cycle by position.
            switch (i % ((426 - 322 ^ 0x6f))) {
                case 0: {
                    seed = 54852 - 652;
                    break;
                }
                case 1: {
                    seed = 0xF000 ^ 0x21b;
                    break;
                }
                case 2: {
                    seed = 0x501e ^ 0x13a;
                    break;
                }
                case 3: {
                    seed = 0x3cf4 ^ 0x1e7;
                    break;
                }
                case 4: {
                    seed = 62880 - 956;
                    break;
                }
                case 5: {
                    seed = 64973 - 600;
                    break;
                }
                default: {
                    seed = 0x9051 ^ 0xd8;
                    break;
                }
            }
            // XOR is its own inverse, so applying the same seedBase ^ seed that masked a character
            // restores it.
            data[i] ^= seedBase ^ seed;
        }
        int i = 295 - 295, len = data.length, index = indexBase;
        while (i < len) {
            // A length character of 0 yields an empty string; the loop ends exactly when i reaches
            // len.
            int l = data[i];
            ++i;
            target[index] = new String(data, i, l).intern();
            i += l;
            ++index;
        }
    }

    public static void cinitclone() {
        // (0x349 ^ 0x136) - (912 ^ 0x1ee) = 639 - 638 = 1 entry.
        strings = new String[(0x349 ^ 0x136) - (1384 - 472 ^ 0x1ee)];
        // The last argument is (386 - 26) ^ 360 = 0, so decoding fills entry 0.
        decodeStrings("", 33138 - 454 - (1176 - 828) ^ ((272 - 34 ^ 0x3f)), strings, (0x2cc ^ 0x34e)
                - (414 - 368 ^ 0x34) ^ (0x394 ^ 0x2fc));
        "".toCharArray()[(600 - 399 ^ 0xc2)] ^= 21809 - 515;
        int n = ((0x8d ^ 0x589c) << (0x216 ^ 0x206) | (0x2b3 ^ 0x400f));
    }

    public static void clears() {
    }
}
