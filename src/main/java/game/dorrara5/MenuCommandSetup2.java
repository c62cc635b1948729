/*
 * Shows a confirmation prompt using the first entry of a decoded string table, with StartCommand
 * and SetupMenuCommand as its two outcome actions.
 */
package game.dorrara5;

import f.Static;

public final class MenuCommandSetup2 implements Action {
    private static String[] stringTable;

    static {
        // Registers the class and builds the string table when the class loads.
        Static.regClass(123);
        cinitclone();
    }

    public MenuCommandSetup2(GameWorld entry) {
    }

    public final void execute() {
        Game.showConfirm(stringTable[0], new StartCommand(this), new SetupMenuCommand(this));
    }

    /**
     * XORs each character with ss and with a mask that repeats every seven positions, then splits
     * the result into strings stored as a length character followed by that many characters,
     * filling dest from idx onward.
     */
    private static void decodeStrings(String raw, int ss, String[] dest, int idx) {
        char[] chars = raw.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 47262;
                    break;
                case 1:
                    mask = 36600;
                    break;
                case 2:
                    mask = 27785;
                    break;
                case 3:
                    mask = 26413;
                    break;
                case 4:
                    mask = 21248;
                    break;
                case 5:
                    mask = 23949;
                    break;
                default:
                    mask = 41190;
                    break;
            }
            chars[i] ^= ss ^ mask;
            i++;
        }
        int m = 0;
        int n = idx;
        while (m < chars.length) {
            int len = chars[m];
            int start = m + 1;
            dest[n] = new String(chars, start, len).intern();
            m = start + len;
            n++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 29588, stringTable, 0);
    }

    public static void clears() {
    }
}
