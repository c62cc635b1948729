/*
 * Action that builds a three-part text for a UnitStats item: its name, its description, then a
 * price line made of stringTable[1], the price and a suffix. Each part is passed through
 * ItemInfo5.joinLines with stringTable[0]. The text is posted as a notice on an ActionMenu2 at the
 * pixel position of grid cell index. Cells are 18 pixels square and fill owner.columns columns row
 * by row.
 */
package game.dorrara7;

import h.Static;

public final class TextPlacementTask implements Action {

    public final void run3() {
        // priceType 0 picks stringTable[2]; any other value, negatives included, picks
        // stringTable[3].
        String s = new StringBuffer(String.valueOf(ItemInfo5.joinLines(info.name, stringTable[0])))
                .append(ItemInfo5.joinLines(info.description, stringTable[0])).append(ItemInfo5.joinLines(
                new StringBuffer(stringTable[1]).append(info.price)
                .append(info.priceType == 0 ? stringTable[2] : stringTable[3]).toString(),
                stringTable[0]))
                .toString();
        // With 4 columns, index 9 is column 1, row 2, so the notice goes at (18, 36). columns must
        // not be zero, or the division throws ArithmeticException.
        ActionMenu2.addNotice(owner, s, (index % owner.columns) * 18,
                (index / owner.columns) * 18);
    }

    public TextPlacementTask(ActionMenu2 owner, UnitStats info, int index) {
        this.owner = owner;
        this.info = info;
        this.index = index;
    }

    private ActionMenu2 owner;
    private final UnitStats info;
    private final int index;

    private static String[] stringTable;

    private static int selectConstant(int code) {
        switch (code) {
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

    static {
        Static.regClass(285);
        cinitclone();
    }

    // Decodes the packed string table; each entry is a length character followed by its text.
    private static void fillStringTable(String s, int key, String[] table, int start) {
        char[] chars = s.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
                default:
                    mask = 17380;
                    break;

                case 0:
                    mask = 61071;
                    break;

                case 1:
                    mask = 54270;
                    break;

                case 2:
                    mask = 18069;
                    break;

                case 3:
                    mask = 61067;
                    break;

                case 4:
                    mask = 24367;
                    break;

                case 5:
                    mask = 17825;
                    break;
            }
            chars[k] ^= key ^ mask;
        }

        int k = 0;
        for (int slot = start; k < chars.length; slot++) {
            int length = chars[k++];
            table[slot] = (new String(chars, k, length)).intern();
            k += length;
        }

    }

    public static void cinitclone() {
        // Four slots, matching indices 0 through 3 read by run3.
        stringTable = new String[4];
        fillStringTable("", 40570, stringTable, 0);
        ("").toCharArray()[11] ^= 15587;
        int i = 9463 << 16 | 9431;
    }

    public static void clears() {
    }
}
