/*
 * Confirmation trigger for the owning GameScreen's selection. onActivate casts selectedUnit to tre
 * and, only when its label is non-null, passes Game3.showConfirm the first decoded string and a
 * DisconnectAction built from this handler and the unit. The static block fills the string table
 * before any activation.
 */
package game.dorrara3;

import d.Static;

public final class ActionHandler implements Action {
    public final GameScreen owner;

    private static String[] strings;

    static {
        Static.regClass(252);
        cinitclone();
    }

    public ActionHandler(final GameScreen gs) {
        owner = gs;
    }

    public final void onActivate() {
        if (owner.selectedUnit != null) {
            // A selection of any other type throws ClassCastException out of onActivate, since
            // nothing here catches it.
            tre p = (tre) owner.selectedUnit;
            if (p.label != null) {
                Game3.showConfirm(ActionHandler.strings[0], new DisconnectAction(this, p));
            }
        }

    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, e.g. 3 gives 3 and 7 gives 0.
     */
    private static int pickValue(final int variant) {
        switch (variant) {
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
        }
        return 0x0;
    }

    // Giải mã bảng chuỗi; mỗi chuỗi có một ký tự độ dài đứng trước.
    private static void decodeTables(final String raw, final int key, final String[] dest, int destOffset) {
        // The first pass XORs every char with key ^ mask, and the mask cycles every seven
        // positions, so index 8 takes the case 1 mask.
        final char[] chars = raw.toCharArray();
        for (int i = 0x0; i < chars.length; ++i) {
            int mask;
            switch (i % 0x7) {
                case 0x0: {
                    mask = 20740 - 400;
                    break;
                }
                case 0x1: {
                    mask = 0x45 ^ 0x32e1;
                    break;
                }
                case 0x2: {
                    mask = 37241 - 615;
                    break;
                }
                case 0x3: {
                    mask = 9398 - 484 ^ 0x18f;
                    break;
                }
                case 0x4: {
                    mask = 23212 - 294;
                    break;
                }
                case 0x5: {
                    mask = 0x135 ^ 0xfb61;
                    break;
                }
                default: {
                    mask = 0x2c5 ^ 0xda0e;
                    break;
                }
            }
            chars[i] ^= (char) (key ^ mask);
        }
        // index skips ln chars in the body and one more in the header, landing on the next length
        // char; a length past the end makes the String constructor throw
        // IndexOutOfBoundsException.
        for (int index = 0x0, w = destOffset; index < chars.length; ++index, ++w) {
            int ln = chars[index];
            dest[w] = new String(chars, index + 0x1, ln).intern();
            index += ln;
        }
    }

    public static void cinitclone() {
        // Sized to 1 and filled from offset 0 on the next line, which matches the single
        // strings[0] read in onActivate.
        strings = new String[(208 - 189 ^ 0x12a) - (594 - 333 ^ 0x3d)];
        decodeTables("", 20098 - 140 - (1374 - 897) ^ 447 - 85, strings, (0xa ^ 0x265) - (1115 - 335 ^ 0x163));
        "".toCharArray()[210 - 204] ^= 27788 - 537;
        int i = (0x14b ^ 0xf82) << 154 - 138 | 0x195 ^ 0x6b85;
    }

    public static void clears() {
    }
}
