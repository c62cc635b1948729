/*
 * An action that sends the session's pending text for a Board2 profile, after combining it with
 * the one entry of a decoded string table. Nothing is sent while the pending text is empty, so
 * performing the action then has no effect. The table is built at class load, right after
 * Static.regClass(46), by XOR-decoding a packed string into slot 0.
 */
package game.dorrara3;

import d.Static;

public final class MessageSender
implements Action {

    /**
     * Profile passed to Board2.sendText as its first argument.
     */
    private Board2 profile;

    private static String[] stringTable;

    static {
        Static.regClass(46);
        MessageSender.cinitclone();
    }

    public MessageSender(Board2 profile) {
        this.profile = profile;
    }

    public final void perform() {
        // Reads the static Board2.session rather than anything held by this action, so every
        // MessageSender sees the same pending text.
        if (!Board2.session.pendingText.equals("")) {
            // The table index is 289 ^ 289 = 0, with 307 - 18 = 289 on the left. The last two
            // arguments are 44 ^ 124 = 80 and 462 ^ 438 = 120.
            Board2.sendText(this.profile, ItemEntry.combine(Board2.session.pendingText, stringTable[(0x1ce ^ 0xfd) - (629 - 374 ^ 0xed) ^ (482 - 190 ^ 5)]), 441 - 397 ^ 0x7c, 0x1ce ^ 0x1b6);
        }
    }

    /**
     * Returns its input for 1 to 5 (case 5: 193 ^ 196 = 5) and 0 for every other input.
     */
    private static int indexToValue(int n) {
        switch (n) {
            case 1: {
                return 342 - 131 ^ 0xd2;
            }
            case 2: {
                return 352 - 350;
            }
            case 3: {
                return 557 - 554;
            }
            case 4: {
                return 0x328 ^ 0x32c;
            }
            case 5: {
                return 285 - 92 ^ 0xc4;
            }
        }
        return 704 - 483 ^ 0xdd;
    }

    // XOR-decodes the length-prefixed entries of the packed string into the table
    private static void decodeStrings(String string, int n, String[] arrstring, int n2) {
        char[] arrc = string.toCharArray();
        int n3 = 0;
        while (n3 < arrc.length) {
            int n4;
            // Seven keys rotate by position (104 ^ 111 = 7), and each is also XORed with the
            // caller's key n. A second pass with the same keys restores the original chars.
            switch (n3 % (426 - 322 ^ 0x6f)) {
                case 0: {
                    n4 = 54852 - 652;
                    break;
                }
                case 1: {
                    n4 = 0x21b ^ 0xf000;
                    break;
                }
                case 2: {
                    n4 = 0x13a ^ 0x501e;
                    break;
                }
                case 3: {
                    n4 = 0x1e7 ^ 0x3cf4;
                    break;
                }
                case 4: {
                    n4 = 62880 - 956;
                    break;
                }
                case 5: {
                    n4 = 64973 - 600;
                    break;
                }
                default: {
                    n4 = 0xd8 ^ 0x9051;
                }
            }
            arrc[n3] = (char)(n4 ^ arrc[n3] ^ n);
            ++n3;
        }
        int n5 = 0;
        int n6 = n2;
        // Every char is decoded before this loop runs, so the length prefixes are read in their
        // decoded form.
        while (n5 < arrc.length) {
            int n7 = arrc[n5++];
            arrstring[n6] = new String(arrc, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    public static void cinitclone() {
        // The size is 639 - 638 = 1 slot. Decoding begins at slot 360 ^ 360 = 0.
        stringTable = new String[(0x349 ^ 0x136) - (1384 - 472 ^ 0x1ee)];
        MessageSender.decodeStrings("", 33138 - 454 - (1176 - 828) ^ (272 - 34 ^ 0x3f), stringTable, (0x2cc ^ 0x34e) - (414 - 368 ^ 0x34) ^ (0x394 ^ 0x2fc));
        "".toCharArray()[600 - 399 ^ 0xc2] ^= 21809 - 515;
        int n = (0x8d ^ 0x589c) << (0x216 ^ 0x206) | 0x2b3 ^ 0x400f;
    }

    public static void clears() {
    }

}
