/*
 * An Action that opens a confirm dialog with the single entry of its static string table and a
 * callback that receives this action. The static initializer registers the class with id 181 and
 * fills the table, so the string exists before any execute call. The board passed to the
 * constructor is ignored.
 */
package game.dorrara5;

import f.Static;

public final class ShowPromptAction implements Action {

    @Override
    public final void execute() {
        // Only one callback is passed, unlike the two-callback calls elsewhere.
        Game.showConfirm(strings[0], new NoopCallback(this));
    }

    public ShowPromptAction(Board2 board2) {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int pickIndex(int caseId) {
        switch (caseId) {
            default:
                return 0;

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
    }

    /**
     * Holds one entry, read as strings[0] in execute.
     */
    private static String[] strings;

    static {
        Static.regClass(181);
        cinitclone();
    }

    public static void clears() {}

    public static void cinitclone() {
        strings = new String[1];
        // The key is XORed with each position's mask before being applied.
        decodeStrings("", 0x1c49, strings, 0);
        int i = 0x61544136;
    }

    // Unmasks the characters with a repeating 7-entry key, then splits them into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The position modulo 7 picks the mask, so positions 3 and 10 share the case 3 mask.
            switch (pos % 7) {
                case 0:
                    mask = 0x7e86;
                    break;
                case 1:
                    mask = 0x16ab;
                    break;
                case 2:
                    mask = 0x9f51;
                    break;
                case 3:
                    mask = 0x203d;
                    break;
                case 4:
                    mask = 0x41bc;
                    break;
                case 5:
                    mask = 0xd520;
                    break;
                default:
                    mask = 0xef4d;
                    break;
            }
            // XOR with key ^ mask, which the same operation undoes.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // The leading char of each string gives its length.
            char length = chars[pos++];
            // Interning makes equal decoded strings share one instance.
            out[slot++] = new String(chars, pos, length).intern();
            // Moves to the next length prefix. The loop ends when pos reaches the array length.
            pos += length;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int pickMask(int k) {
        switch (k) {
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
}
