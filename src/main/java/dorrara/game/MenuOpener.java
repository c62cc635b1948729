/*
 * Menu action that opens a dialog listing a SelectMenu's options and gives the dialog two
 * callbacks, each built around this opener. The dialog title comes from a class-level string
 * table. The static initializer fills that table once, after registering the class, by
 * XOR-decoding a packed literal into interned strings.
 */
package dorrara.game;

import i.Static;

public final class MenuOpener implements MenuAction {

    public final SelectMenu menuSource;

    public MenuOpener(SelectMenu menuSource) {
        this.menuSource = menuSource;
    }

    public final void perform() {
        // The options array is read when perform runs, not when the opener is built, so the dialog
        // shows whatever menuSource holds at that moment.
        Game.showDialog(strings[(0x17b ^ 0x37) - (353 - 166 ^ 0xea) ^ 574 - 323], this.menuSource.options, new ResetFormAction(this), new ResetTask4(this));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other index.
     */
    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 905 - 433 ^ 0x1d9;
        case 2:
            return 0x398 ^ 0x39a;
        case 3:
            return 265 - 262;
        case 4:
            return 804 - 800;
        case 5:
            return 233 - 56 ^ 0xb4;
        default:
            return 74 - 74;
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        // The key cycles every seven characters, through cases 0 to 5 and then the default for
        // position 6. Each key is combined with the seed before the XOR.
        for (int index = 994 - 994; index < chars.length; ++index) {
            int key;
            switch (index % (0x2d4 ^ 0x2d3)) {
            case 0:
                key = 10749 - 205 ^ 0x185;
                break;
            case 1:
                key = 61328 - 348 ^ 0x11b;
                break;
            case 2:
                key = 0x1c1 ^ 0x52d5;
                break;
            case 3:
                key = 54460 - 83 ^ 0xb;
                break;
            case 4:
                key = 32916 - 255;
                break;
            case 5:
                key = 64755 - 130;
                break;
            default:
                key = 0x20b ^ 0x17d3;
            }
            chars[index] ^= seed ^ key;
        }
        int index = 340 - 278 ^ 0x3e;
        int key = start;
        // A length char that points past the end makes the String constructor throw
        // IndexOutOfBoundsException, so the packed data must be well formed.
        while (index < chars.length) {
            char length = chars[index];
            out[key] = new String(chars, ++index, length).intern();
            index += length;
            key += 1;
        }
    }
    private static String[] strings;
    static {
        Static.regClass(39);
        cinitclone();
    }

    /**
     * This must run before any perform, since perform indexes strings; the static block guarantees
     * that order.
     */
    public static void cinitclone() {
        strings = new String[634 - 57 ^ 0xf1 ^ (771 - 183 ^ 0xfd)];
        decodeStrings("" + "", (0x1fa ^ 0x9771) - (817 - 431) ^ 1205 - 966, strings, 1351 - 586 - (489 - 24) ^ 1247 - 947);
        char[] charArr = ("" + "").toCharArray();
        charArr[0x98 ^ 0x94] ^= 0x293 ^ 0x1e88;
        int i = (3612 - 257 ^ 0x98) << 283 - 267 | 0x272 ^ 0x3a48;
    }
    public static void clears() {
    }
}
