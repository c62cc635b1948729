/*
 * Runs a deferred item use for a Board2. When run5 is invoked, the count held for the board's
 * current item in AnimatedActor.byteData decides the outcome: a positive count calls useItem with
 * the stored repeat flag, and any other count shows the first entry of a string table. The static
 * initializer registers the class and builds that table through cinitclone before any instance
 * runs.
 */
package dorrara;

import unnamed.Static;

public final class ActionTask2 implements Action {
    /**
     * Board whose itemId is looked up in AnimatedActor.byteData and whose useItem is called with
     * that same id.
     */
    private Board2 action;
    /**
     * Passed unchanged as the second argument of useItem.
     */
    private final boolean repeat;
    private static String[] stringTable;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public ActionTask2(Board2 action, boolean repeat) {
        this.action = action;
        this.repeat = repeat;
    }

    public final void run5() {
        // A count of zero or below takes the message path, not just a count of exactly zero.
        if (AnimatedActor.byteData[action.itemId] > 0) {
            action.useItem(action.itemId, repeat);
            return;
        }
        Game.showMessage(stringTable[0]);
    }

    /**
     * Returns index for 1 through 5 and 0 for every other value, negatives included.
     */
    private static int codeForIndex(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Each character is XORed with key combined with one of seven values picked by its position
     * modulo 7, so the key used to decode must match the one used to encode. The decoded
     * characters are then split into entries written from buffer[offset] onward.
     */
    private static void decodeStrings(String encodedStrings, int key, String[] buffer, int offset) {
        char[] charArray = encodedStrings.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int value;
            switch (i % 7) {
                case 0:
                    value = 35136;
                    break;
                case 1:
                    value = 6457;
                    break;
                case 2:
                    value = 56493;
                    break;
                case 3:
                    value = 19237;
                    break;
                case 4:
                    value = 60195;
                    break;
                case 5:
                    value = 13634;
                    break;
                default:
                    value = 10635;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ (key ^ value));
        }
        // each entry is a length character followed by that many characters
        int i = 0;
        int index = offset;
        while (i < charArray.length) {
            char length = charArray[i++];
            // Each entry is interned. buffer needs a free slot for every entry from offset on, or
            // this throws ArrayIndexOutOfBoundsException.
            buffer[index] = new String(charArray, i, length).intern();
            index++;
            i += length;
        }
    }

    public static void cinitclone() {
        // A single slot, which run5 reads as the message for an item with no count left.
        stringTable = new String[1];
        decodeStrings("", 3377, stringTable, 0);
        "".toCharArray()[2] ^= 9878;
        int xorKey = 0x76BB3C16;
    }

    public static void clears() {
    }
}
