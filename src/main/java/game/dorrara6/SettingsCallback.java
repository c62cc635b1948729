/*
 * Action that opens the shared MenuScreen4 over a MapScreen: run makes the stored map screen its
 * parent, switches it to mode 1 and sets its title from the first entry of a static string table.
 * That table is filled once, during class initialization, by unpacking an encoded string into a
 * one-element array.
 */
package game.dorrara6;

import g.Static;

public final class SettingsCallback
implements Action {
    private MapScreen mapScreen;
    private static String[] strings;

    public SettingsCallback(MapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void run() {
        // Each step calls getInstance again, so all three act on whatever object it returns at the
        // time.
        MenuScreen4.getInstance().setParentScreen(this.mapScreen);
        MenuScreen4.getInstance().setMode((byte)1, false);
        // strings[0] is only set by cinitclone, which the static initializer runs before any
        // instance can exist.
        MenuScreen4.getInstance().title = strings[0];
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int slotIndex(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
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

    static {
        // Registers the class under id 190 with Static before the string table is built.
        Static.regClass(190);
        SettingsCallback.cinitclone();
    }

    public static void cinitclone() {
        // Only one slot, so the unpack below must yield at most one entry, written at offset 0.
        strings = new String[1];
        SettingsCallback.unpack("", 62088, strings, 0);
        "".toCharArray()[4] ^= 0x5B9B;
    }

    public static void clears() {
    }

    // XOR-decodes a packed table; each entry is a length char followed by that many chars.
    private static void unpack(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            // The mask cycles with period 7 over the position, so positions 0, 7 and 14 share the
            // first mask, and each char is XORed with both the key and its mask.
            switch (pos % 7) {
                case 0: {
                    mask = 48123;
                    break;
                }
                case 1: {
                    mask = 0xAC88;
                    break;
                }
                case 2: {
                    mask = 15143;
                    break;
                }
                case 3: {
                    mask = 48087;
                    break;
                }
                case 4: {
                    mask = 50788;
                    break;
                }
                case 5: {
                    mask = 34167;
                    break;
                }
                default: {
                    mask = 48257;
                    break;
                }
            }
            chars[pos] = (char)(key ^ (int)chars[pos] ^ mask);
            ++pos;
        }
        int start = 0;
        int index = offset;
        while (start < chars.length) {
            // With an empty packed string both loops run zero times and out is left as it was.
            int length = chars[start];
            out[index] = new String(chars, start + 1, length).intern();
            start += length + 1;
            ++index;
        }
    }

}
