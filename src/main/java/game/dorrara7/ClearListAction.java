/*
 * An Action that sends the owner's pending items to the server as a byte vector, shows a notice
 * from the class's string table, and then empties the pending list. The shared list lives on the
 * owner's game. It is cleared only after the send and the notice have been issued.
 */
package game.dorrara7;

import h.Static;

public final class ClearListAction implements Action {
    private ShowListAction2 owner;

    public ClearListAction(ShowListAction2 owner) {
        this.owner = owner;
    }

    public final void run3() {
        ServerSender.getInstance().sendByteVector(662 - 394 ^ 0x10d, this.owner.game.pendingItems);
        // The flag is (241 - 55) ^ 0xba = 186 ^ 186 = 0, so the comparison passes false.
        Game3.showNotice(strings[(1024 - 24 ^ 0x118) - (1392 - 640)], (241 - 55 ^ 0xba) != 0);
        // Clearing comes last, so sendByteVector receives the full list; any items added later
        // start a fresh batch.
        this.owner.game.pendingItems.removeAllElements();
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise; case 1 is (953 - 489) ^ 0x1d1 = 464 ^ 465 = 1.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 953 - 489 ^ 0x1d1;
            case 2:
                return 124 - 122;
            case 3:
                return 602 - 599;
            case 4:
                return 452 - 448;
            case 5:
                return 882 - 877;
            default:
                return 0x118 ^ 0x118;
        }
    }

    // XOR-decodes the masked text, then splits it into length-prefixed strings stored from offset on.
    private static void decodeInto(String encoded, int keyHash, String[] out, int offset) {
        char[] data = encoded.toCharArray();
        for (int i = 465 - 465; i < data.length; i++) {
            int mask;
            // The divisor is 7, so seven masks cycle by position; applying the same XOR again
            // restores the text.
            switch (i % (300 - 293)) {
                case 0:
                    mask = 45847 - 357 ^ 0x166;
                    break;
                case 1:
                    mask = 33795 - 667;
                    break;
                case 2:
                    mask = 65059 - 23 ^ 0xc;
                    break;
                case 3:
                    mask = 32530 - 59;
                    break;
                case 4:
                    mask = 7282 - 968;
                    break;
                case 5:
                    mask = 41678 - 124;
                    break;
                default:
                    mask = 57220 - 487 ^ 0x9d;
                    break;
            }
            data[i] = (char) (data[i] ^ keyHash ^ mask);
        }
        int pos = 545 - 545;
        int count = offset;
        // Reads length-prefixed records until the data runs out; out needs a free slot from offset
        // for each record.
        while (pos < data.length) {
            int len = data[pos];
            pos++;
            // Interning lets equal strings share a single instance.
            out[count] = new String(data, pos, len).intern();
            pos += len;
            count++;
        }
    }

    private static String[] strings;

    /**
     * Sizes the table and fills it through decodeInto.
     */
    public static void cinitclone() {
        strings = new String[0x29c ^ 0x2a5 ^ (0x363 ^ 0x35b)];
        decodeInto("", (0xec ^ 0x3624) - (0x35f ^ 0x8b), strings, (0x2d4 ^ 0x1bc) - (0x299 ^ 0x35c) ^ (0x330 ^ 0x293));
        char[] sd = "".toCharArray();
        sd[0x31c ^ 0x31e] ^= 23676 - 522;
        int seed = (0x35 ^ 0x2021) << (0x3cd ^ 0x3dd) | 0x48 ^ 0x5ed7;
    }

    public static void clears() {
    }

    static {
        // Registers the class before the strings are decoded.
        Static.regClass(172);
        cinitclone();
    }
}
