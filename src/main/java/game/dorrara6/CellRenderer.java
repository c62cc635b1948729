/*
 * Builds the info popup for one board cell when run. It looks up the StatBlock for the building's
 * score, joins that block's name and label text, and adds a line with its health and one of two
 * words picked by flagByte. It then passes the text to GameScreen3.showInfo at the cell's pixel
 * position. The static block registers the class and fills stringTable2 before any instance
 * exists, and run2 relies on entries 0 to 4 of that table.
 */
package game.dorrara6;

import g.Static;

public final class CellRenderer implements Action{
    static {
        Static.regClass(239);
        cinitclone();
    }
    public CellRenderer(GameScreen3 owner, StatBlock building, int index) {
        this.board = owner;
        this.building = building;
        this.index = index;
    }
    /**
     * The popup text is built from three pieces: name, label, then the health line. Each piece
     * goes through Item.joinLines with the same separator entry 0, so the health line always comes
     * last.
     */
    public final void run2() {
        StatBlock data = null;
        data = GameAssets.getStatBlock(this.building.score);
        String putBuildingText = Item.joinLines(data.nameText,CellRenderer.stringTable2[0]);
        putBuildingText = new StringBuffer(String.valueOf(putBuildingText)).append(Item.joinLines(data.labelText, CellRenderer.stringTable2[0])).toString();
        // A flagByte of 0 picks entry 3, and any other value picks entry 4.
        String workerLabel = new StringBuffer(CellRenderer.stringTable2[1]).append(data.health).append(CellRenderer.stringTable2[2]).append(data.flagByte == 0 ? CellRenderer.stringTable2[3] : CellRenderer.stringTable2[4]).toString();
        workerLabel = Item.joinLines(workerLabel,CellRenderer.stringTable2[0]);
        workerLabel = new StringBuffer(String.valueOf(putBuildingText)).append(workerLabel).toString();
        // Cells are 18 pixels square, laid out row by row.
        GameScreen3.showInfo(this.board,workerLabel,this.index % this.board.engine * 18,
                this.index / this.board.engine * 18);
    }
    /**
     * The cell's position in row-major order, with board.engine as the row width. For example,
     * with engine 10, index 23 gives column 3 and row 2, so x is 54 and y is 36.
     */
    private final int index;
    private GameScreen3 board;
    private final StatBlock building;

    private static String[] stringTable2;
    // Returns codes 1 to 5 unchanged and 0 for anything else.
    private static int lookupCode(int var0) {
        switch(var0) {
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
    // Unmasks the packed text with a rotating key, then splits it into length-prefixed strings.
    private static void decodeStrings2(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with both the key and one of seven masks, chosen by its position
        // modulo 7. Only the same key restores the text.
        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
                case 0:
                    mask = 10289;
                    break;
                case 1:
                    mask = 55129;
                    break;
                case 2:
                    mask = 4319;
                    break;
                case 3:
                    mask = 52301;
                    break;
                case 4:
                    mask = 35901;
                    break;
                case 5:
                    mask = 25411;
                    break;
                default:
                    mask = 6164;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        // Second pass: each record is one char giving a length, followed by that many chars. dst
        // moves one slot per record from offset, so out needs a slot for every record.
        int pos = 0;
        int dst = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            ++pos;
            out[dst] = new String(chars, pos, len).intern();
            pos += len;
            ++dst;
        }
    }
    public static void cinitclone() {
        // Five slots, matching the indices 0 to 4 that run2 reads.
        stringTable2 = new String[5]; decodeStrings2("", 31202, stringTable2, 0);
        char[] chars = "".toCharArray();
        chars[7] ^= 23525;
        int length = 0x490D7FD5;
    }
    public static void clears() {
    }
}
