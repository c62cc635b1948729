/*
 * Points the MenuScreen4 singleton at the given map screen, puts it in mode 0 and gives it a title
 * from strings. The static initializer fills strings through cinitclone and decodeStrings before
 * any instance exists, so run2 can read strings[0] directly.
 */
package game.dorrara6;

import g.Static;

public final class SetupAction implements Action {

    private MapScreen screen;

    static {
        Static.regClass(256);
        cinitclone();
    }

    public SetupAction(MapScreen screen) {
        this.screen = screen;
    }

    public final void run2() {
        // All three steps act on the instance getInstance returns: screen first, then mode 0 with
        // false, then the title.
        MenuScreen4.getInstance().setScreen(this.screen);
        MenuScreen4.getInstance().setMode((byte) 0, false);
        MenuScreen4.getInstance().title = strings[0];
    }

    private static String[] strings;

    private static int decodeSwitch(int n) {
        switch (n) {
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

    /**
     * Every char is XORed with key ^ mask, the mask picked from seven constants by position mod 7,
     * so positions 0, 7 and 14 share one mask. The decoded chars are then split into entries
     * stored from slot offset on; a length that runs past the data, or more entries than slots,
     * throws.
     */
    private static void decodeStrings(String string, int key, String[] array, int offset) {
        int index;
        char[] chars = string.toCharArray();
        for (index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 0xF717;
                    break;
                case 1:
                    mask = 0xD2D0;
                    break;
                case 2:
                    mask = 0x400C;
                    break;
                case 3:
                    mask = 18312;
                    break;
                case 4:
                    mask = 63555;
                    break;
                case 5:
                    mask = 0x07E2;
                    break;
                default:
                    mask = 0x53FF;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        index = 0;
        int slot = offset;
        while (index < chars.length) {
            int length = chars[index];
            index++;
            array[slot] = new String(chars, index, length).intern();
            index += length;
            slot++;
        }
    }

    /**
     * The array has room for one entry only, so the decoded data must hold exactly one
     * length-prefixed string, the one run2 reads as strings[0].
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 38876, strings, 0);
        "".toCharArray()[7] ^= 13799;
        int value = 0x47F4 << 16 | 0x2422;
    }

    public static void clears() {
    }

}
