/*
 * Runs as an Action that formats the first entry of the class's string table to the current
 * palette panel width, shows the result as a label on the board it was built with, and then calls
 * Game.goBack. The static initializer sets up the table once, through cinitclone and
 * decodeStrings, so it exists before any run call reads it.
 */
package game.dorrara4;

import e.Static;

public final class BackAction implements Action
{
    private Board screen;

    public BackAction(Board screen) {
        this.screen = screen;
    }

    public final void run() {
        // The width passed to formatLabel comes from the shared Board.palette, not from
        // this.screen.
        String label = Item4.formatLabel(Board.palette.panelWidth, strings[0]);
        Board.showLabel(this.screen, label, 80, 120);
        Game.goBack();
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 4 gives 4 and 9 gives 0.
     */
    private static int getCodeOffset(int value) {
        switch(value) {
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
    static {
        // Registration runs first, then cinitclone allocates strings; run depends on that table
        // being in place.
        Static.regClass(282);
        cinitclone();

    }

    private static String[] strings;

    // XOR-decodes length-prefixed strings into strArray, starting at offset
    private static void decodeStrings(String str, int key, String[] strArray, int offset) 
    {
        char[] arr = str.toCharArray();
        for (int j = 0; j < arr.length; j++)
        {
            int mask;
            switch (j % 7) {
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
            arr[j] ^= key ^ mask;
        }
        int idx = 0;
        int saveOffset = offset;
        while (idx < arr.length)
        {
            char length = arr[idx];
            idx++;
            strArray[saveOffset] = new String(arr, idx, length).intern();
            idx += length;
            saveOffset++;
        }
    }

    public static void cinitclone() 
    {
        strings = new String[1];
        decodeStrings("", 6573, strings, 0);
        "".toCharArray()[12] ^= 2014;
        int key = 32663 << 16 | 11462;
    }

    public static void clears() {}
}
