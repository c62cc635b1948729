/*
 * Builds a multi-line info text for an ObjectData and draws it on a Board at the cell given by
 * index. It looks up an entry by the tile's valueC and joins three lines with GameItem.joinLines
 * and strings[0]: the name, the description, and a count line. The count line ends with one of two
 * strings chosen by extra. The linear index becomes pixel coordinates through the board's column
 * count and an 18-pixel cell.
 */
package game.dorrara8;

import j.Static;

public final class TileDrawer implements Action {
    private Board grid;
    private final ObjectData tile;
    private final int index;
    private static String[] strings;

    /**
     * model supplies the valueC key, and i is a row-major cell index on grid.
     */
    public TileDrawer(Board grid, ObjectData model, int i) {
        this.grid = grid;
        this.tile = model;
        this.index = i;
    }

    @Override // game.dorrara8.Action
    public void run() {
        Object n = null;
        // The found entry's fields are read straight away, so the lookup for valueC must yield an
        // entry.
        ObjectData data = GameAssets.findEntryByIdAlt(this.tile.valueC);
        String info = GameItem.joinLines(data.name, strings[0]);
        String info2 = new StringBuffer().append(info).append(GameItem.joinLines(data.description, strings[0])).toString();
        // An extra of 0 picks strings[3], and any other value picks strings[4].
        String stockLine = GameItem.joinLines(new StringBuffer(strings[1]).append(data.count).append(strings[2]).append(data.extra == 0 ? strings[3] : strings[4]).toString(), strings[0]);
        String info3 = new StringBuffer().append(info2).append(stockLine).toString();
        // Row-major cell to pixels: with 10 columns, index 23 gives x = 3*18 = 54 and y = 2*18 =
        // 36.
        Board.drawTextAt(this.grid, info3, (this.index % this.grid.columns) * 18, (this.index / this.grid.columns) * 18);
    }

    static {
        // Registers the class with Static under id 239 before the string table is built.
        Static.regClass(239);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int codeFor(int ctrl) {
        switch (ctrl) {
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

    // XOR-decodes a packed table of length-prefixed strings into arr, starting at idx.
    private static void decryptInto(String src, int mask, String[] arr, int idx) {
        // Each char is XORed with mask combined with one of seven constants, picked by position
        // mod 7, so positions 0, 7 and 14 share a key.
        char[] raw = src.toCharArray();
        for (int i = 888 - 888; i < raw.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = mask ^ 10289;
                    break;
                case 1:
                    k = mask ^ 55129;
                    break;
                case 2:
                    k = mask ^ 4319;
                    break;
                case 3:
                    k = mask ^ 52301;
                    break;
                case 4:
                    k = mask ^ 35901;
                    break;
                case 5:
                    k = mask ^ 25411;
                    break;
                default:
                    k = mask ^ 6164;
                    break;
            }
            raw[i] = (char) (raw[i] ^ k);
        }
        int p = 55 ^ 55;
        // Records are a length char followed by that many chars, each interned into the next arr
        // slot from idx on.
        for (int i2 = idx; p < raw.length; i2++) {
            int len = raw[p];
            int p2 = p + 1;
            arr[i2] = new String(raw, p2, len).intern();
            p = p2 + len;
        }
    }

    public static void cinitclone() {
        // The five slots match the indices 0 to 4 that run reads.
        strings = new String[5];
        decryptInto("", 31202, strings, 0);
        char[] f = "".toCharArray();
        f[7] = (char) (f[7] ^ 23525);
        int key = (18701 << 16) | 32725;
    }

    public static void clears() {
    }
}
