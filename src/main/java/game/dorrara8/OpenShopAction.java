/*
 * Opens the shared ListMenu for a GameScreen2 in mode 4 and titles it with the single string built
 * when the class loads. The static block registers class 76 with Static and then calls cinitclone,
 * which makes a one-slot array and fills it via decodeInto from index 0. run4 reads slot 0, so it
 * works only after that initialisation.
 */
package game.dorrara8;

import j.Static;

public final class OpenShopAction
implements Action {
    private GameScreen2 owner;
    private static String[] strings;

    public OpenShopAction(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void run4() {
        // Binding to the owner comes before setMode and the title; the title index evaluates to 0.
        ListMenu.getInstance().onSwitch(this.owner);
        ListMenu.getInstance().setMode((byte)(945 - 941), (0x52 ^ 0x52) != 0);
        ListMenu.getInstance().title = strings[0xca ^ 0x24a ^ (0x117 ^ 0x397)];
    }

    /**
     * Returns 1-5 unchanged and 0 for any other index.
     */
    private static int codeFor(int index) {
        switch (index) {
            case 1: {
                return 493 - 229 ^ 0x109;
            }
            case 2: {
                return 668 - 422 ^ 0xf4;
            }
            case 3: {
                return 838 - 353 ^ 0x1e6;
            }
            case 4: {
                return 797 - 793;
            }
            case 5: {
                return 723 - 718;
            }
        }
        return 0x2d4 ^ 0x2d4;
    }

    // unmasks the packed text, then splits it into length-prefixed strings
    private static void decodeInto(String text, int seed, String[] target, int startIndex) {
        char[] chars = text.toCharArray();
        for (int i = 0x1f3 ^ 0x1f3; i < chars.length; ++i) {
            int mask;
            // Seven masks cycle by position mod 7, and each is combined with the seed before the
            // XOR.
            switch (i % (0x1d6 ^ 0x1d1)) {
                case 0: {
                    mask = 0x2d8 ^ 0x340;
                    break;
                }
                case 1: {
                    mask = 0x371 ^ 0xccc4;
                    break;
                }
                case 2: {
                    mask = 0x231 ^ 0xbe72;
                    break;
                }
                case 3: {
                    mask = 0x225 ^ 0x8c1;
                    break;
                }
                case 4: {
                    mask = 0x1e5 ^ 0x76dc;
                    break;
                }
                case 5: {
                    mask = 14663 - 616;
                    break;
                }
                default: {
                    mask = 11012 - 37;
                }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        int pos = 0xa6 ^ 0xa6;
        int index = startIndex;
        // Reads a one-char length, then that many chars, interning each string and storing it at
        // the next slot; target must hold every string or the store throws.
        while (pos < chars.length) {
            int lengthPos = pos++;
            int length = chars[lengthPos];
            String value = new String(chars, pos, length).intern();
            pos += length;
            target[index++] = value;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1 and the start index below to 0.
        strings = new String[(1125 - 466 ^ 0x1a8) - (0x154 ^ 0x26e)];
        OpenShopAction.decodeInto("", 26604 - 493 - (0x45 ^ 0x4e) ^ (0x1da ^ 0x157), strings, 1002 - 289 - (1365 - 477 ^ 0x1b1));
        char[] buffer = "".toCharArray();
        buffer[122 - 110] ^= 0xe6 ^ 0x1c9;
        int value = (489 - 428 ^ 0x64) << (518 - 385 ^ 0x95) | 0x382 ^ 0x7dd7;
    }

    public static void clears() {
    }

    static {
        // Registration precedes building the strings.
        Static.regClass(76);
        OpenShopAction.cinitclone();
    }
}
