/*
 * Displays one fixed message through GameCanvas.showMessage. The text comes from a one-entry table
 * that the static initializer fills through cinitclone, which hands an encoded literal and a key
 * to decode. run4 reads entry 0, so the table must be filled before any run.
 */
package game.dorrara8;

import j.Static;

public final class ShowMessageTask implements Action {

    private static String[] strings;

    static {
        Static.regClass(58);
        // Class initialization finishes before any instance exists, so the table is filled before
        // run4 can execute.
        cinitclone();
    }

    /**
     * The dialog argument is not kept.
     */
    public ShowMessageTask(final ConfirmDialogAction3 confirmDialogAction3) {
    }

    public final void run4() {
        // The index evaluates to 0.
        GameCanvas.showMessage(ShowMessageTask.strings[1268 - 873 - (1166 - 771)]);
    }

    /**
     * Maps 1 to 5 onto themselves and every other value to 0.
     */
    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 0x1a8 ^ 0x1a9;
            }
            case 2: {
                return 521 - 255 ^ 0x108;
            }
            case 3: {
                return 677 - 674;
            }
            case 4: {
                return 0x161 ^ 0x165;
            }
            case 5: {
                return 0x233 ^ 0x236;
            }
            default: {
                return 501 - 326 ^ 0xaf;
            }
        }
    }

    // XOR-decodes length-prefixed strings into out, starting at offset.
    private static void decode(final String s, final int key, final String[] out, final int offset) {
        final char[] chars = s.toCharArray();
        // Each char is XORed with the key and with a mask picked by its position modulo 7.
        for (int i = 26 - 26; i < chars.length; ++i) {
            int mask;
            switch (i % (494 - 487)) {
                case 0: {
                    mask = 0x2f9 ^ 0xe38c;
                    break;
                }
                case 1: {
                    mask = 58608 - 254 ^ 0x92;
                    break;
                }
                case 2: {
                    mask = 0x290 ^ 0x3229;
                    break;
                }
                case 3: {
                    mask = 0x399 ^ 0x425c;
                    break;
                }
                case 4: {
                    mask = 46906 - 47;
                    break;
                }
                case 5: {
                    mask = 0x1e9 ^ 0x196e;
                    break;
                }
                default: {
                    mask = 44188 - 394 ^ 0x17b;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        // Starts at 0. A record is a length char plus that many chars, so a length of 5 advances
        // pos by 6.
        int pos = 547 - 450 ^ 0x61;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            // Records fill consecutive slots from offset, so out needs room for all of them. A
            // length reaching past the end makes the constructor throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Evaluates to 1.
        ShowMessageTask.strings = new String[914 - 285 ^ 0xe1 ^ (662 - 34 ^ 0xe1)];
        // The offset argument evaluates to 0.
        decode("", 0x22d ^ 0x324 ^ (0x2d7 ^ 0x388a), ShowMessageTask.strings, 1466 - 772 - (0x19b ^ 0x32d));
        "".toCharArray()[0x207 ^ 0x202] ^= 18973 - 263 ^ 0x16;
        int value = (0x214 ^ 0x571f) << (298 - 72 ^ 0xf2) | 0x3d3 ^ 0x1ae4;
    }

    public static void clears() {
    }

}
