/*
 * When executed, displays the single entry of its string table through Game.showMessage; the table
 * is decoded once when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class MessageTask2 implements Action {

    private static String[] strings;

    public MessageTask2(ConfirmDialogAction3 dialog) {
    }

    public final void execute() {
        // Reads the entry that cinitclone filled, which class loading guarantees has happened
        // first.
        Game.showMessage(strings[0]);
    }

    /**
     * Returns its argument for 1 to 5 and 0 otherwise.
     */
    private static int pickValue(int value) {
        switch (value) {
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
        }
        return 0;
    }

    /**
     * XORs each char with key ^ a mask that cycles every seven positions, then splits the result
     * into length-prefixed strings and stores them, interned, into out from offset.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 57717;
                    break;
                case 1:
                    mask = 58208;
                    break;
                case 2:
                    mask = 12473;
                    break;
                case 3:
                    mask = 16837;
                    break;
                case 4:
                    mask = 46859;
                    break;
                case 5:
                    mask = 6279;
                    break;
                default:
                    mask = 43625;
            }
            chars[j] ^= (key ^ mask);
        }
        // each entry is a length char followed by that many chars
        int j = 0;
        int k = offset;
        while (j < chars.length) {
            int length = chars[(j++)];
            out[(k++)] = new String(chars, j, length).intern();
            j += length;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single entry that execute reads.
        strings = new String[1];
        decodeStrings("", 15188, strings, 0);
        long mask = 18688L;
        char[] chars = "".toCharArray();
        int seed = 0x550B1937;
    }

    public static void clears() {
    }

    static {
        Static.regClass(58);
        cinitclone();
    }
}
