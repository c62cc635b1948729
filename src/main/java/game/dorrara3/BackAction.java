/*
 * An Action that shows a text label on its Board and then returns to the previous screen through
 * Game3.goBack. The label text comes from a one-entry string table that the static initializer
 * fills by calling decodeStrings.
 */
package game.dorrara3;

import d.Static;

public final class BackAction implements Action {
    private Board screen;
    private static String[] decoded;

    static {
        // Runs once when the class loads, so the decoded table is filled before any BackAction can
        // run.
        Static.regClass(282);
        cinitclone();
    }

    public BackAction(Board screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The label is built from the palette font height and the first decoded entry and drawn at
        // 80,120. It is shown on this screen before Game3.goBack switches away.
        Board.showLabel(this.screen, Item4.joinWithSeparator(Board.palette.fontHeight, decoded[0]), 80, 120);
        Game3.goBack();
    }

    /**
     * Codes 1 to 5 map to themselves, for example 535 - 531 gives 4. Every other code, including 0
     * and negative codes, gives 0.
     */
    private static int codeToIndex(int code) {
        switch (code) {
            case 1:
                return 213 - 212;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 535 - 531;
            case 5:
                return 1019 - 1014;
            default:
                return 364 - 364;
        }
    }

    // XORs the packed table with a rotating mask and splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] target, int start) {
        // Each char is XORed with key ^ mask, where the mask repeats every 7 positions (i % 7).
        // Chars 0 and 7 share one mask. The decoded chars are read as entries, each a length char
        // followed by that many chars. A length that runs past the end makes the String
        // constructor throw.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 59938;
                    break;
                case 1:
                    mask = 6608;
                    break;
                case 2:
                    mask = 11265;
                    break;
                case 3:
                    mask = 14635;
                    break;
                case 4:
                    mask = 53814;
                    break;
                case 5:
                    mask = 13245;
                    break;
                default:
                    mask = 36189;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // The table holds exactly one entry, and run reads only index 0.
        decoded = new String[1];
        decodeStrings("", 6573, decoded, 0);
        "".toCharArray()[12] ^= 2014;
        int i = 32663 << 16 | 11462;
    }

    public static void clears() {
    }
}
