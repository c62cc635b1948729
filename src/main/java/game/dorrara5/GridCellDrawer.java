/*
 * Builds a text label for one grid cell and places it on a Board2 at a pixel position derived from
 * the cell's index. execute looks up an ItemTemplate in Resources by the tile's gold value. It
 * joins that template's formatted name and description with a formatted count line, then hands the
 * text to Board2.placeItem. The text pieces come from a static strings table that the class
 * initializer fills through cinitclone right after registering the class with Static.
 */
package game.dorrara5;

import f.Static;

public final class GridCellDrawer implements Action {
    private Board2 board;
    private final ItemTemplate tile;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(239);
        cinitclone();
    }

    public GridCellDrawer(Board2 board, ItemTemplate tile, int position) {
        this.board = board;
        this.tile = tile;
        this.index = position;
    }

    public final void execute() {
        // The name, description, count and rarity shown are those of the template returned here,
        // not of tile itself.
        ItemTemplate template = Resources.findAltEntry(this.tile.gold);
        String title = ItemInfo2.formatText(template.name, strings[0]);
        String desc = new StringBuffer(String.valueOf(title)).append(ItemInfo2.formatText(template.description, strings[0]))
            .toString();
        String countStr = new StringBuffer(String.valueOf(strings[1]))
            .append(template.count)
            .append(strings[2])
            .append(template.rarity == 0 ? strings[3]
                   : strings[4])
            .toString();
        String info = ItemInfo2.formatText(countStr, strings[0]);
        String label = new StringBuffer(String.valueOf(desc)).append(info).toString();
        // Row-major layout with 18-pixel cells: with 4 columns, index 9 gives x = 9 % 4 * 18 = 18
        // and y = 9 / 4 * 18 = 36.
        Board2.placeItem(this.board, label, index % board.columns * 18, index / board.columns * 18);
    }

    private static int indexOrZero(int i) {
        switch (i) {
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

    // Each table entry is stored as a length char followed by that many chars.
    private static void Decoding_Call(String encoded, int key, String[] out, int index) {
        char[] chars = encoded.toCharArray();

        for (int m = 0; m < chars.length; m++) {
            int mask;
            switch (m % 7) {
            case 0:
                mask = 0x2831;
                break;
            case 1:
                mask = 0xD759;
                break;
            case 2:
                mask = 0x10DF;
                break;
            case 3:
                mask = 0xCC4D;
                break;
            case 4:
                mask = 0x8C3D;
                break;
            case 5:
                mask = 0x6343;
                break;
            default:
                mask = 0x1814;
                break;
            }
            // The mask repeats every 7 positions, so chars 0, 7 and 14 share one mask; the
            // compound XOR narrows back to char, so only the low 16 bits of key ^ mask matter.
            chars[m] ^= key ^ mask;
        }

        int pos = 0;
        int idx = index;

        while (pos < chars.length) {
            // A decoded char value is used directly as the entry length; out must have a slot for
            // every entry from index onward or the store throws ArrayIndexOutOfBoundsException.
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Five slots, matching indices 0 to 4 read by execute.
        strings = new String[5];
        Decoding_Call("", 0x79E2, strings, 0);
        int seed = 0x490D7FD5;
    }

    public static void clears() {
    }
}
