/*
 * Action that, when run, shows an alert through Game3.showAlert using the only entry of a string
 * table built once at class load. The static initializer runs cinitclone, which sizes the table
 * and fills it through decodeStrings, so run4 depends on class initialization having finished. The
 * constructor keeps nothing from its PacketHandler.
 */
package game.dorrara8;

import j.Static;

public final class AlertTask implements Action {
    private static String[] stringTable;

    static {
        Static.regClass(0x8e);
        cinitclone();
    }

    public AlertTask(PacketHandler handler) {
    }

    public final void run4() {
        // The index works out to 505 - 505 = 0, the single slot that cinitclone allocates.
        Game3.showAlert(stringTable[(0x198 ^ 0x61) - (568 - 63)]);
    }

    private static int decodeKeyG(int key) {
        // Maps keys 1 through 5 to themselves (for example 245 - 28 = 217, and 217 ^ 216 = 1) and
        // every other key to 0.
        switch (key) {
            case 1:
                return 245 - 28 ^ 0xd8;
            case 2:
                return 0x46 ^ 0x44;
            case 3:
                return 636 - 254 ^ 0x17d;
            case 4:
                return 0x35b ^ 0x35f;
            case 5:
                return 0xac ^ 0xa9;
            default:
                return 280 - 280;
        }
    }

    // XOR-decodes length-prefixed strings into the table, starting at the given index
    private static void decodeStrings(String encoded, int key, String[] strings, int start) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0x315 ^ 0x315; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven characters, chosen by pos % 7, and is XORed together
            // with the caller's key into each character in place.
            switch (pos % (0x28d ^ 0x28a)) {
                case 0:
                    mask = 4151 - 312 ^ 0x19f;
                    break;
                case 1:
                    mask = 30861 - 846;
                    break;
                case 2:
                    mask = 58145 - 548;
                    break;
                case 3:
                    mask = 58531 - 749;
                    break;
                case 4:
                    mask = 0x141 ^ 0x5c7d;
                    break;
                case 5:
                    mask = 0x168 ^ 0x4d49;
                    break;
                default:
                    mask = 3517 - 338;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 475 - 475;
        int index = start;
        // After unmasking, the text is a run of records, each a length character followed by that
        // many characters; for example [2, 'a', 'b', 1, 'c'] yields "ab" at start and "c" at start
        // + 1. The strings array must have room for every record, and a length past the end of the
        // text throws.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            strings[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // The size is 149 - 148 = 1 and the starting index is 431 - 431 = 0, so decoding writes
        // from the slot that run4 reads.
        stringTable = new String[(817 - 435 ^ 0x1eb) - (374 - 113 ^ 0x191)];
        decodeStrings("",
                0x7d ^ 0x3a6 ^ 64257 - 532, stringTable, (0x362 ^ 0x2cd) - (0x1e5 ^ 0x4a));
        "".toCharArray()[0x139 ^ 0x130] ^= 9261 - 169;
        int shifted = 11373 - 208 << (0x1ed ^ 0x1fd) | 20726 - 240 ^ 0x11f;
    }

    public static void clears() {
    }
}
