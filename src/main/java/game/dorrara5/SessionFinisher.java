/*
 * Moves the MapScreen singleton to a stored GameWorld, sets its mode to 1 with a false flag, and
 * sets its title from a class-wide string table. The static initializer first calls
 * Static.regClass and then cinitclone, which fills that table through decodeStrings. Class loading
 * runs this before any instance exists, so execute can read the table directly.
 */
package game.dorrara5;

import f.Static;

public final class SessionFinisher implements Action {

    static {
        Static.regClass(190);
        cinitclone();
    }

    private GameWorld session;

    public SessionFinisher(GameWorld session) {
        this.session = session;
    }

    public final void execute() {
        MapScreen.getInstance().switchTo(this.session);
        MapScreen.getInstance().setMode((byte) 0x1, false);
        MapScreen.getInstance().title = stringTable[0x0];
    }

    /**
     * Holds exactly one decoded entry, the title read by execute.
     */
    private static String[] stringTable;

    private static int selectKey(final int index) {
        switch (index) {
            case 0x1: {
                return 0x1;
            }
            case 0x2: {
                return 0x2;
            }
            case 0x3: {
                return 0x3;
            }
            case 0x4: {
                return 0x4;
            }
            case 0x5: {
                return 0x5;
            }
            default:
                return 0x0;
        }
    }

    // XOR-decodes the packed text and splits it into length-prefixed entries stored from dest[idx] on.
    private static void decodeStrings(final String raw, final int curkey, final String[] dest, int idx) {
        final char[] cstr = raw.toCharArray();
        int key = curkey;
        // Each char is XORed with one of seven fixed constants, chosen by position modulo 7 and
        // combined with key. For example, index 9 gives 9 % 7 = 2 and uses the third constant. XOR
        // is its own inverse, so applying the same stream again restores the input.
        for (int i = 0x0; i < cstr.length; i++) {
            switch (i % 0x7) {
                case 0x0: {
                    cstr[i] ^= (0xbbfb ^ key);
                    break;
                }
                case 0x1: {
                    cstr[i] ^= (0xac88 ^ key);
                    break;
                }
                case 0x2: {
                    cstr[i] ^= (0x3b27 ^ key);
                    break;
                }
                case 0x3: {
                    cstr[i] ^= (0xbbd7 ^ key);
                    break;
                }
                case 0x4: {
                    cstr[i] ^= (0xc664 ^ key);
                    break;
                }
                case 0x5: {
                    cstr[i] ^= (0x8577 ^ key);
                    break;
                }
                default: {
                    cstr[i] ^= (0xbc81 ^ key);
                    break;
                }
            }
        }
        int count = 0x0;
        // The decoded chars are read as a length char followed by that many chars. For example, a
        // length of 3 at position 0 yields chars 1 to 3 as one entry, and the next length is read
        // at position 4. A length running past the end throws IndexOutOfBoundsException, and more
        // entries than dest has slots throws ArrayIndexOutOfBoundsException.
        while (count < cstr.length) {
            int strlen = cstr[count++];
            dest[idx++] = new String(cstr, count, strlen).intern();
            count += strlen;
        }
    }

    public static void cinitclone() {
        // Sized for one entry, matching the single index execute reads.
        stringTable = new String[0x1];
        decodeStrings(
                "" +
                        "" +
                        "" +
                        "",
                0xf288, stringTable, 0x0
        );
        final char[] clastCharString = "".toCharArray();
        final int u1 = 0x5e31 << 0x10 | 0x1ddb;
    }

    public static void clears() {
    }

}
