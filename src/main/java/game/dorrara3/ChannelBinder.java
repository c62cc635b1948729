/*
 * An action that opens the debug-mode message screen with a BuyQuantityAction tied to this
 * binder's index, then makes that screen the current one. Loading the class first calls
 * Static.regClass(48) and then builds a one-entry string table by XOR-decoding a packed string.
 * perform reads that table, so it depends on the static initializer having run.
 */
package game.dorrara3;

import d.Static;

public final class ChannelBinder
implements Action {

    /**
     * Slot number passed unchanged into each BuyQuantityAction this binder creates.
     */
    private final int index;

    private static String[] stringTable;

    static {
        Static.regClass(48);
        ChannelBinder.cinitclone();
    }

    public ChannelBinder(Board board, int index) {
        this.index = index;
    }

    public final void perform() {
        // The arguments work out to stringTable[0] ((172 - 25) ^ 147 = 0), the new action, 3 (479
        // ^ 476), 10 (0x7d ^ 0x77) and true.
        Game2.debugMode.start(stringTable[(0xb5 ^ 0x19) - (246 - 133 ^ 0x68) ^ 390 - 243], new BuyQuantityAction(this, this.index), 667 - 188 ^ 0x1dc, 0x7d ^ 0x77, 198 - 197 != 0);
        MessageScreen screen;
        // The screen becomes current only after start has been called on it with the new action.
        Game2.currentScreen = screen = Game2.debugMode;
    }

    /**
     * Maps 1 to 5 onto themselves (case 2: 234 ^ 232 = 2) and any other input, including 0 and
     * negatives, to 0.
     */
    private static int indexToLimit(int n) {
        switch (n) {
            case 1: {
                return 35 - 34;
            }
            case 2: {
                return 327 - 93 ^ 0xe8;
            }
            case 3: {
                return 0x10c ^ 0x10f;
            }
            case 4: {
                return 0x36 ^ 0x32;
            }
            case 5: {
                return 524 - 519;
            }
        }
        return 0x1c3 ^ 0x1c3;
    }

    // XOR-decodes the length-prefixed entries of the packed string into the table
    private static void decodeEntries(String string, int n, String[] arrstring, int n2) {
        char[] arrc = string.toCharArray();
        int n3 = 0;
        while (n3 < arrc.length) {
            int n4;
            // The key cycles with period 7 (0x146 ^ 0x141). Positions 0 to 5 take their own case,
            // position 6 takes the default, and then the cycle repeats. Each char is also XORed
            // with n.
            switch (n3 % (0x146 ^ 0x141)) {
                case 0: {
                    n4 = 37177 - 145 ^ 0x1c;
                    break;
                }
                case 1: {
                    n4 = 0xa3 ^ 0xb088;
                    break;
                }
                case 2: {
                    n4 = 0x168 ^ 0xbda3;
                    break;
                }
                case 3: {
                    n4 = 0x3a3 ^ 0xcfa7;
                    break;
                }
                case 4: {
                    n4 = 50591 - 85 ^ 0x142;
                    break;
                }
                case 5: {
                    n4 = 0x319 ^ 0x8949;
                    break;
                }
                default: {
                    n4 = 0x345 ^ 0x3b1a;
                }
            }
            arrc[n3] = (char)(n4 ^ arrc[n3] ^ n);
            ++n3;
        }
        int n5 = 0;
        int n6 = n2;
        // Each entry is one length char followed by that many chars, stored from slot n2 onward.
        // More entries than free slots, or a length running past the end, throws an out-of-bounds
        // exception.
        while (n5 < arrc.length) {
            int n7 = arrc[n5++];
            arrstring[n6] = new String(arrc, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    public static void cinitclone() {
        // The size is 915 ^ 914 = 1, so the table holds exactly the one entry perform reads.
        // Decoding starts at slot 957 - 957 = 0.
        stringTable = new String[1839 - 924 ^ 1432 - 518];
        ChannelBinder.decodeEntries("", (0x150 ^ 0xfe66) - (772 - 269 ^ 0x164) ^ (0x3a5 ^ 0x2c2), stringTable, (0x3da ^ 0x67) - (0x177 ^ 0x2ca));
        "".toCharArray()[355 - 192 ^ 0xab] ^= 2357 - 344 ^ 0x75;
        int n = 26375 - 129 << 347 - 331 | 0x380 ^ 0x5c8e;
    }

    public static void clears() {
    }

}
