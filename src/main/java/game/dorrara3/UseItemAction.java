package game.dorrara3;

import d.Static;

public final class UseItemAction implements Action {

    private GameScreen owner;
    private static String[] stringTable;

    public UseItemAction(GameScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        MapScreen.getInstance().showScreen(owner);
        // 0 != (0x2f ^ 0x2f) is 0 != 0, so the flag passed is false; only the mode, 4, differs
        // from the mode 2 in SelectItemAction2.
        MapScreen.getInstance().setMode((byte) 4, 0 != (0x2f ^ 0x2f));
        MapScreen.getInstance().title = stringTable[0];
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, including 0 and negatives.
     */
    private static int indexCode(int idx) {
        switch (idx) {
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

    // XOR-decodes length-prefixed strings into result[sst..]
    private static void decodeStrings(String encoded, int nesting, String result[], int sst) {
        // Each char is XORed with the key and a mask chosen by its position mod 7; position 10
        // gives 10 % 7 = 3, so it uses mask 2788.
        char[] byteValue = encoded.toCharArray();
        int i = 0;
        while (i < byteValue.length) {
            int selectedIndex2Stack2 = 0;
            switch (i % 7) {
                case 0:
                    selectedIndex2Stack2 = 408;
                    break;
                case 1:
                    selectedIndex2Stack2 = 53173;
                    break;
                case 2:
                    selectedIndex2Stack2 = 48195;
                    break;
                case 3:
                    selectedIndex2Stack2 = 2788;
                    break;
                case 4:
                    selectedIndex2Stack2 = 30521;
                    break;
                case 5:
                    selectedIndex2Stack2 = 14047;
                    break;
                default:
                    selectedIndex2Stack2 = 10975;
                    break;
            }
            byteValue[i] ^= nesting ^ selectedIndex2Stack2;
            i++;
        }

        // Reads length-prefixed records: chars 1,'x' would store "x" at result[sst]. A length past
        // the end, or too few slots, throws.
        int m = 0, n = sst;
        while (m < byteValue.length) {
            int length = byteValue[m++];
            result[n++] = new String(byteValue, m, length).intern();
            m += length;
        }
    }

    public static void clears() {
    }

    static {
        // Registers under 76 with Static before the table is filled; both happen once, at class
        // initialization.
        Static.regClass(76);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot because run reads only stringTable[0]; it stays null if no record is decoded.
        stringTable = new String[1];
        decodeStrings("", 25977, stringTable, 0);
        "".toCharArray()[12] ^= 0x12f;
        int meta = 89 << 16 | 0x7e55;
    }
}
