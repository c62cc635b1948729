/*
 * Action tied to one Item that asks Game to show a dialog with the first table string and a
 * RefreshCommand6 built from this action and that item. The static block registers the class under
 * id 298 and runs cinitclone, so stringTable is allocated before run5 can run. The Board2
 * constructor argument is accepted but dropped, and only the final item reference is stored.
 */
package dorrara;

import unnamed.Static;

public final class ResumeAction3 implements Action {
    private final Item target;
    private static String[] stringTable;
    
    static {
        Static.regClass(298);
        cinitclone();
    }

    public ResumeAction3(Board2 view, Item item) {
        super();
        this.target = item;
    }

    public final void run5() {
        Game.showDialog(stringTable[0], new RefreshCommand6(this, target));
    }

    private static int mapValue(int value) {
        switch(value) {
            case 1:
                return 1;
            case 2:
                // The XOR pairs give 2, 3 and 4, and the default gives 0. So inputs 1 to 5 map to
                // themselves and everything else maps to 0.
                return 221 ^ 223;
            case 3:
                return 435 ^ 432;
            case 4:
                return 135 ^ 131;
            case 5:
                return 5;
            default:
                return 211 ^ 211;
        }
    }

    // XORs every char with the key and a position-dependent mask, then splits length-prefixed entries
    private static void decodeStrings(String encoded, int cipherState, String[] out, int baseIndex) {
        char[] buf = encoded.toCharArray();
        int mask = 0;
        int i = 0;
        while (i < buf.length) {
            switch (i % 7) {
                case 0:
                    mask = 57847;
                    break;
                case 1:
                    mask = 46306;
                    break;
                case 2:
                    mask = 10796;
                    break;
                case 3:
                    mask = 50711;
                    break;
                case 4:
                    mask = 37772;
                    break;
                case 5:
                    mask = 5237;
                    break;
                case 6:
                    mask = 33191;
                    break;
            }

            // cipherState is combined with one of seven masks chosen by i % 7, so the pattern
            // repeats every seven positions.
            buf[i] ^= cipherState ^ mask;
            i++;
        }

        // 433 ^ 433 is 0, so splitting starts at the first char. Each entry is a length char
        // followed by that many chars, so [1, 'x'] yields "x".
        int cursor = 433 ^ 433;
        int entryIndex = baseIndex;
        while (cursor < buf.length) {
            char entryLen = buf[cursor];
            cursor++;
            out[entryIndex] = new String(buf, cursor, entryLen).intern();
            cursor += entryLen;
            entryIndex++;
        }
    }

    /**
     * Invoked from the static block. It creates a one-slot table and decodes into it starting at
     * index 0.
     */
    public static void cinitclone() {
        stringTable = new String[1];

        decodeStrings("", 62613, stringTable, 0);
        "".toCharArray()[4] ^= 11715;

        int y = 18676 << 16 | 4922;
    }

    public static void clears() {
    }
}
