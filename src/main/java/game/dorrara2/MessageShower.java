/*
 * Command that shows one fixed message from a one-entry string table through Game.showMessage. The
 * static initializer builds the table with decodeStrings, so it is filled before the first
 * execute. The constructor does not keep the dispatcher passed to it.
 */
package game.dorrara2;

import c.Static;

public final class MessageShower implements Command2 {

    static {
        Static.regClass(142);
        cinitclone();
    }

    public MessageShower(MessageDispatcher messageDispatcher) {
    }

    public final void execute() {
        // The index expression evaluates to 0, the table's only slot.
        Game.showMessage(
                strings[(0x198 ^ 0x61) - (568 - 63)]);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConstF(int key) {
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

    // XOR-decodes length-prefixed strings into the array, starting at offset
    private static void decodeStrings(String s, int key, String[] array, int offset) {
        char[] chars = s.toCharArray();
        for (int i = 0x315 ^ 0x315; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 chars (i % 7), and each char is XORed with key ^ mask
            // before the records are split out.
            switch (i % (0x28d ^ 0x28a)) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 475 - 475;
        int slot = offset;
        // Each record is a length char followed by that many chars; a length past the end makes
        // the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            array[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1 and the offset passed below to 0, so the single record lands in
        // strings[0].
        strings = new String[(817 - 435 ^ 0x1eb) - (374 - 113 ^ 0x191)];
        decodeStrings("",
                0x7d ^ 0x3a6 ^ 64257 - 532, strings,
                (0x362 ^ 0x2cd) - (0x1e5 ^ 0x4a));
        ""
                .toCharArray()[0x139 ^ 0x130] ^= 9261 - 169;
        int i = 11373 - 208 << (0x1ed ^ 0x1fd) | 20726 - 240 ^ 0x11f;
    }

    public static void clears() {
    }

    private static String[] strings;

}
