/*
 * Runs a map-screen action. When BattleUnit reports an alert notice, it sends request 0 through
 * the owner's network object; otherwise it shows a message. Messages come from a static table that
 * cinitclone fills in the static initializer, so the table is ready before run2 can read it.
 */
package game.dorrara6;

import g.Static;

public final class ActionHandler2 implements Action {
    private MapScreen owner;
    private static String[] strings;

    static {
        Static.regClass(103);
        cinitclone();
    }

    public ActionHandler2(MapScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        if (BattleUnit.hasAlertNotice()) {
            this.owner.network.sendRequest(0x2d5 ^ 0x2d5);
        } else {
            // Index is (210 ^ 0x176) - (289 ^ 0x85) = 420 - 420 = 0, the single slot cinitclone
            // allocates.
            Game.showMessage(strings[(322 - 112 ^ 0x176) - (728 - 439 ^ 0x85)]);
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0; for example, 0xbe ^ 0xbf = 1.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 0xbe ^ 0xbf;
            }
            case 2: {
                return 101 - 99;
            }
            case 3: {
                return 242 - 234 ^ 0xb;
            }
            case 4: {
                return 463 - 459;
            }
            case 5: {
                return 923 - 918;
            }
        }
        return 0x9f ^ 0x9f;
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        int pos = 0x22f ^ 0x22f;
        while (pos < chars.length) {
            int mask;
            // The mask cycles through seven values by pos % 7, since 494 ^ 0x1e9 = 7, and the key
            // is XORed in with it.
            switch (pos % (718 - 224 ^ 0x1e9)) {
                case 0: {
                    mask = 9451 - 76 ^ 0x16;
                    break;
                }
                case 1: {
                    mask = 48249 - 148;
                    break;
                }
                case 2: {
                    mask = 0x276 ^ 0x93a5;
                    break;
                }
                case 3: {
                    mask = 37875 - 89 ^ 0x2f;
                    break;
                }
                case 4: {
                    mask = 26363 - 928;
                    break;
                }
                case 5: {
                    mask = 0x122 ^ 0xb691;
                    break;
                }
                default: {
                    mask = 61156 - 74;
                    break;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            ++pos;
        }
        pos = 411 - 411;
        int index = offset;
        // For unmasked chars [2,'a','b',1,'c'] at offset 0, this writes out[0]="ab" and
        // out[1]="c". A length that runs past the end throws StringIndexOutOfBoundsException, and
        // more entries than out has slots throw ArrayIndexOutOfBoundsException.
        while (pos < chars.length) {
            char length = chars[pos];
            String entry = new String(chars, ++pos, (int) length);
            out[index] = entry.intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Size is 238 - 237 = 1, and the decode below starts writing at offset 0x91 ^ 0x91 = 0.
        strings = new String[(0x90 ^ 0x7e) - (773 - 455 ^ 0x1d3)];
        ActionHandler2.decodeStrings("", 1167 - 303 ^ 8121 - 929, strings, 0x5c ^ 0xcd ^ (0x11c ^ 0x18d));
        "".toCharArray()[0x243 ^ 0x241] ^= 0x2c7 ^ 0x697e;
        int i = (0x25d ^ 0x596) << 697 - 681 | 5948 - 308 ^ 0x1ca;
    }

    public static void clears() {
    }
}
