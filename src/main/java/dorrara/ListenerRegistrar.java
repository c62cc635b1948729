/*
 * An Action that opens the shared input dialog with a prompt taken from its static string table.
 * The dialog receives a QuantityInputTask bound to this action and the stored index, and the
 * dialog is then made the game's active one. The constructor receives a Board but keeps only the
 * index. The string table is filled once during class initialization, after the class registers
 * itself.
 */
package dorrara;

import unnamed.Static;

public final class ListenerRegistrar implements Action {

    /**
     * Fixed at construction and handed to each QuantityInputTask that run5 creates.
     */
    private final int index;

    public ListenerRegistrar(Board board, int index) {
        this.index = index;
    }

	public final void run5() {
        // The values 3, 10 and true are passed through to open unchanged; a new task object is
        // built on every run.
        Game.inputDialog.open(strings[0],
                new QuantityInputTask(this, index), 3, 10, true);
        // activeDialog is assigned only after open has been called with the new task.
        Game.activeDialog = Game.inputDialog;
    }
    private static String[] strings;

    static {
        Static.regClass(48);
        cinitclone();
    }

    /**
     * Identity for 1 through 5; any other input, such as 0 or 9, gives 0.
     */
    private static int mapCaseValue(int n) {
        switch (n) {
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

    // XORs each char with the key and a position-based pad, then splits the result into length-prefixed strings
    private static void decodeStringTable(String s, int key, String[] string_table, int index) {
        char[] chars = s.toCharArray();
        // The pad cycles over seven values by position mod 7, so position 14 reuses the case 0
        // pad.
        for (int length = 0; length < chars.length; length++) {
            int pad = 0;
            switch (length % 7) {
                case 0:
                    pad = 37044;
                    break;
                case 1:
                    pad = 45099;
                    break;
                case 2:
                    pad = 48331;
                    break;
                case 3:
                    pad = 52228;
                    break;
                case 4:
                    pad = 50184;
                    break;
                case 5:
                    pad = 35408;
                    break;
                default:
                    pad = 14431;
                    break;
            }
            chars[length] = (char) (chars[length] ^ key ^ pad);
        }
        int i = 0;
        int t = index;
        // Each decoded char at i gives a length l, and the next l chars become one interned string
        // stored at slot t before t moves on.
        while (i < chars.length) {
            int l = chars[i++];
            string_table[t] = new String(chars, i, l).intern();
            i += l;
            t++;
        }
    }

    public static void cinitclone() {
        // One slot, read as the dialog prompt.
        strings = new String[1];
        decodeStringTable("", 65476, strings, 0);
        "".toCharArray()[8] ^= 2357 - 344 ^ 117;
        int key = 26246 << 16 | 24334;
    }

    public static void clears() {
    }

}
