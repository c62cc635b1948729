/*
 * When the current screen's message text is not empty, joins it with a string from the class table
 * through ItemInfo5.joinLines and adds the result as a notice on the owning menu with two fixed
 * numeric arguments; empty text does nothing. The static block registers the class and calls
 * cinitclone, which fills strings through decodeStrings before run3 can read it.
 */
package game.dorrara7;

import h.Static;

public final class NoticeCommand implements Command2 {

    /**
     * Passed to addNotice as the menu that receives the notice.
     */
    private ActionMenu2 owner;

    static {
        Static.regClass(81);
        cinitclone();
    }

    public NoticeCommand(ActionMenu2 menu) {
        this.owner = menu;
    }

    public final void run3() {
        // messageText is read from the static currentScreen, not from owner, and equals is called
        // on it, so a null messageText would throw NullPointerException.
        if (!ActionMenu2.currentScreen.messageText.equals("")) {
            // Notice text is the screen message joined with the table string, computed fresh on
            // each run.
            ActionMenu2.addNotice(
                    this.owner,
                    ItemInfo5.joinLines(
                            ActionMenu2.currentScreen.messageText, strings[0x54 ^ 0x3e6 ^ 1777 - 831]),
                    0x286 ^ 0x2d6,
                    1029 - 909);
        }
    }

    /**
     * Returns index for 1 through 5 and 0 otherwise.
     */
    private static int constantFor(int index) {
        switch (index) {
            case 1:
                return (65 - 64) ^ 80 - 80;
            case 2:
                return 847 - 845;
            case 3:
                return 545 - 542;
            case 4:
                return 0x64 ^ 0x60;
            case 5:
                return (0x14b) ^ (0x14e);
            default:
                return 844 - 844;
        }
    }

    /**
     * No initializer, so the table assigned by the static block's cinitclone call stays in place.
     */
    private static String[] strings;

    // XOR-unmasks the data by position, then splits it into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
        final char[] chars = encoded.toCharArray();

        for (int i = 417 - 142 ^ 0x113; i < chars.length; i++) {
            int mask;
            switch (i % (599 - 147 ^ 0x1c3)) {
                case 0:
                    mask = (0x381) ^ 0xa25f;
                    break;
                case 1:
                    mask = 46520 - 333 ^ 0x5c;
                    break;
                case 2:
                    mask = 0x190 ^ 0xd593;
                    break;
                case 3:
                    mask = 0x1d6 ^ 0x3af4 ^ 0x1e;
                    break;
                case 4:
                    mask = 0xdf ^ 0x64e6;
                    break;
                case 5:
                    mask = 0x213 ^ 0x4c4b;
                    break;
                default:
                    mask = 0x280 ^ 0xbd38;
            }
            // XOR is its own inverse, so applying the same seed and masks to the encoded data
            // restores the original characters.
            chars[i] ^= (char) (seed ^ mask);
        }

        int start = 902 - 902;
        int idx = offset;

        while (start < chars.length) {
            // Each record begins with a char giving its length; the strings are interned as they
            // are stored.
            int length = chars[start++];
            target[idx++] = new String(chars, start, length).intern();
            start += length;
        }
    }

    public static void cinitclone() {
        // This value is the length of the strings table, not an XOR mask.
        int mask = (0x115 ^ 0x29 ^ (510 - 486 ^ 0x125));

        final String strData = "";
        final String[] arr = new String[mask];
        final int decodeSeed = (0x109 ^ 0x9bfc) - (1507 - 943);
        final int targetOffset = (753 - 67) ^ 0xd6 ^ (0x30e ^ 0x176);

        // Decoding writes into the local array, and the static field is set only afterward.
        decodeStrings(strData, decodeSeed, arr, targetOffset);
        strings = arr;

        "".toCharArray()[486 - 366 ^ 0x79] ^= 0xf4 ^ 0x69dd;
        int packed = (26750 - 478 ^ 0xaa) << (861 - 474 ^ 0x193) | 2263 - 985;
    }

    public static void clears() {
    }
}
