/*
 * Opens the shared ListMenu for a GameScreen2 in mode 2 and titles it with the one string this
 * class builds at class load. The static block registers the class with Static and then runs
 * cinitclone, which sizes strings to one slot and fills it through decodeInto from index 0. run4
 * reads that slot, so it depends on class initialisation having run.
 */
package game.dorrara8;

import j.Static;

public final class OpenMenuAction
implements Action {
    private GameScreen2 owner;
    private static String[] strings;

    public OpenMenuAction(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void run4() {
        // onSwitch runs first so the menu is bound to the owner before its mode and title change;
        // the title index evaluates to 0.
        ListMenu.getInstance().onSwitch(this.owner);
        ListMenu.getInstance().setMode((byte)(0x32d ^ 0x32f), 196 - 196 != 0);
        ListMenu.getInstance().title = strings[0x2e5 ^ 0x1de ^ 1513 - 686];
    }

    public static void cinitclone() {
        // The size evaluates to 1, the only slot run4 reads.
        strings = new String[0xdc ^ 0xd9 ^ (766 - 460 ^ 0x136)];
        OpenMenuAction.decodeInto("", (0x31e ^ 0x192e) - (396 - 160 ^ 0x19c) ^ (0x1c5 ^ 0x11), strings, (861 - 316 ^ 0x51) - (494 - 391 ^ 0xa4) ^ (0x2cc ^ 0x361));
        char[] buffer = "".toCharArray();
        buffer[568 - 224 ^ 0x15f] ^= 11517 - 157 ^ 0x1cc;
        int value = (0x27d ^ 0x1b5b) << (552 - 461 ^ 0x4b) | 13072 - 470;
    }

    /**
     * Returns 1-5 unchanged and 0 for any other index.
     */
    private static int codeFor(int index) {
        switch (index) {
            case 1: {
                return 0x37d ^ 0x37c;
            }
            case 2: {
                return 806 - 804;
            }
            case 3: {
                return 0x114 ^ 0x117;
            }
            case 4: {
                return 709 - 705;
            }
            case 5: {
                return 844 - 839;
            }
        }
        return 864 - 864;
    }

    // unmasks the packed text, then splits it into length-prefixed strings
    private static void decodeInto(String text, int seed, String[] target, int startIndex) {
        char[] chars = text.toCharArray();
        for (int i = 360 - 11 ^ 0x15d; i < chars.length; ++i) {
            int mask;
            // The mask is chosen by position mod 7, so the XOR pattern repeats every seven chars,
            // and each char is XORed with seed and mask together.
            switch (i % (715 - 708)) {
                case 0: {
                    mask = 0x146 ^ 0x29b5;
                    break;
                }
                case 1: {
                    mask = 0x3d3 ^ 0x9fc9;
                    break;
                }
                case 2: {
                    mask = 62396 - 917;
                    break;
                }
                case 3: {
                    mask = 0xb ^ 0x4e89;
                    break;
                }
                case 4: {
                    mask = 0x2f0 ^ 0x4d13;
                    break;
                }
                case 5: {
                    mask = 0x3b8 ^ 0x9b25;
                    break;
                }
                default: {
                    mask = 35832 - 426 ^ 0x198;
                }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        int pos = 910 - 910;
        int index = startIndex;
        // Each string is preceded by one char holding its length, so a string holds at most 65535
        // chars; a length running past the end makes the String constructor throw, and results go
        // to consecutive slots from startIndex.
        while (pos < chars.length) {
            int lengthPos = pos++;
            int length = chars[lengthPos];
            String value = new String(chars, pos, length).intern();
            pos += length;
            target[index++] = value;
        }
    }

    static {
        // Registration happens before the strings are built.
        Static.regClass(75);
        OpenMenuAction.cinitclone();
    }

    public static void clears() {
    }
}
