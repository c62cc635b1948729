/*
 * Action that attaches the shared ItemMenuScreen to a given GameScreen, puts it in mode 3 and
 * titles it with the first entry of a decoded string table. The table is filled when the class is
 * first initialised: the static block registers the class with Static, then cinitclone allocates
 * the table and decodes into it. Java runs that static block before any constructor, so the entry
 * run5 reads has been set up by then.
 */
package dorrara;

import unnamed.Static;

public final class OpenPanelAction implements Action {
    private GameScreen screen;
    private static String stringTable[];

    public OpenPanelAction(GameScreen screen2) {
        screen = screen2;
    }

    public final void run5() {
        ItemMenuScreen.getInstance().attachTo(screen);
        ItemMenuScreen.getInstance().setMode((byte)3, false);
        ItemMenuScreen.getInstance().title = stringTable[0];
    }

    /**
     * Returns key for 1 to 5 and 0 for any other key, e.g. 6 gives 0.
     */
    private static int pickLevel(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // XOR-decodes packed entries (a length char followed by that many chars) into dest, starting at startIndex
    private static void fillStringTable(String data, int xorKey, String[] dest, int startIndex) {
        char chars[] = data.toCharArray();
        // Each char is XORed with xorKey and one of seven constants picked by i % 7; index 6 takes
        // the default constant, and index 7 reuses the constant for 0.
        for(int i = 0; i < chars.length; i++) {
            int tmp;
            switch(i % 7) {
            default:
                tmp = 37415;
                break;

            case 0: // '\0'
                tmp = 47930;
                break;

            case 1: // '\001'
                tmp = 16802;
                break;

            case 2: // '\002'
                tmp = 59997;
                break;

            case 3: // '\003'
                tmp = 50008;
                break;

            case 4: // '\004'
                tmp = 25931;
                break;

            case 5: // '\005'
                tmp = 59805;
                break;
            }
            chars[i] ^= xorKey ^ tmp;
        }

        int n = 0;
        int j = startIndex;
        // Each entry takes one length char plus that many chars, and j moves one slot per entry,
        // so dest needs a free slot from startIndex for every entry.
        while(n < chars.length) {
            int stringLength = chars[n++];
            dest[j++] = new String(chars, n, stringLength).intern();
            n += stringLength;
        }
    }

    public static void cinitclone() {
        // One slot, matching index 0 read by run5.
        stringTable = new String[1];
        fillStringTable("", 57640, stringTable, 0);
        "".toCharArray()[18] ^= 28269;
        int keyMask = (6901 << 16) | 19707;
    }

    public static void clears() {
    }

    static {
        Static.regClass(27);
        cinitclone();
    }
}
