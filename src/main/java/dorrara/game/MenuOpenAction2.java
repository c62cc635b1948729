/*
 * Sends the map screen singleton in from a given GameScreen2, sets it to mode 0 with the flag
 * false, and titles it with a string taken from a table filled when the class loads. The static
 * initializer calls Static.regClass and then cinitclone, and cinitclone fills the table through
 * decodeStrings.
 */
package dorrara.game;

import i.Static;

public final class MenuOpenAction2
implements MenuAction {
    private GameScreen2 state;
    private static String[] strings;

    static {
        Static.regClass(256);
        MenuOpenAction2.cinitclone();
    }

    public MenuOpenAction2(GameScreen2 state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        // The title is assigned after onEnterFrom and setMode, so this value replaces any title
        // that those calls set.
        MapScreen.getInstance().onEnterFrom(this.state);
        MapScreen.getInstance().setMode((byte)0, false);
        MapScreen.getInstance().title = strings[0];
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 461 - 459;
            }
            case 3: {
                return 431 - 428;
            }
            case 4: {
                return 200 ^ 204;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Decodes length-prefixed, XOR-obfuscated strings into out, starting at startIndex.
    private static void decodeStrings(String encoded, int initialKey, String[] out, int startIndex) {
        // Each char is XORed with one of seven fixed keys, chosen by its index mod 7, combined
        // with initialKey. For example, index 9 gives 9 % 7 = 2 and so uses 0x400C ^ initialKey.
        int cipherKey;
        char[] data = encoded.toCharArray();
        for (int i = 237 ^ 237; i < data.length; ++i) {
            switch (i % 7) {
                case 0: {
                    cipherKey = 0xF717;
                    break;
                }
                case 1: {
                    cipherKey = 0xD2D0;
                    break;
                }
                case 2: {
                    cipherKey = 0x400C;
                    break;
                }
                case 3: {
                    cipherKey = 18312;
                    break;
                }
                case 4: {
                    cipherKey = 63555;
                    break;
                }
                case 5: {
                    cipherKey = 0x07E2;
                    break;
                }
                default: {
                    cipherKey = 0x53FF;
                }
            }
            int n = i;
            data[n] = (char)(data[n] ^ (cipherKey ^ initialKey));
        }
        // The decoded chars are read as records, each a length char followed by that many chars.
        // Each record becomes an interned string stored at the next slot from startIndex, and
        // reading stops once the read position reaches the end. The out array must have a slot for
        // every record.
        int readPos = 115 ^ 115;
        int writePos = startIndex;
        do {
            if (readPos >= data.length) {
                return;
            }
            char length = data[readPos++];
            out[writePos++] = new String(data, readPos, (int)length).intern();
            readPos += length;
        } while (true);
    }

    public static void cinitclone() {
        // The table has one slot, the index 0 that execute reads for the title.
        strings = new String[1];
        MenuOpenAction2.decodeStrings("", 38876, strings, 0);
        "".toCharArray()[7] ^= 13799;
        int filler = 0x47F42422;
    }

    public static void clears() {
    }
}
