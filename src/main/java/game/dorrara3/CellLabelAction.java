/*
 * Builds a text label for one grid cell and draws it at that cell's pixel position on a GameState3
 * board. The static block fills the string table through cinitclone and decodeStrings before any
 * instance exists. The cell and its grid index are fixed at construction, and execute reads the
 * cell's fields again on every call.
 */
package game.dorrara3;

import d.Static;

public final class CellLabelAction
implements Action 
{
    private GameState3 board;
    private final Item5 cell;
    private final int index;
    
    private static String[] stringTable;
    
    static {
        Static.regClass(273);
        cinitclone();
    }
    
    public CellLabelAction(final GameState3 board, final Item5 cell, final int index) {
        this.board = board;
        this.cell = cell;
        this.index = index;
    }
    
    public final void execute() {
        // The label joins three pieces, and each one goes through Item4.joinWithSeparator with the
        // same separator entry. The pieces are the name, the description, and a line made of a
        // prefix, the experience value and one of two suffixes chosen by whether rank is zero.
        final String label = new StringBuffer(String.valueOf(Item4.joinWithSeparator(this.cell.name, CellLabelAction.stringTable[0])))
            .append(Item4.joinWithSeparator(this.cell.description, CellLabelAction.stringTable[0]))
            .append(Item4.joinWithSeparator(new StringBuffer(CellLabelAction.stringTable[1]).append(this.cell.experience)
                .append(this.cell.rank == 0 ? CellLabelAction.stringTable[2] : CellLabelAction.stringTable[3]).toString(),
                CellLabelAction.stringTable[0]))
            .toString();
        // Cells are numbered row by row over board.columns and each cell is 18 pixels square. With
        // 5 columns, index 7 gives x = 2 * 18 = 36 and y = 1 * 18 = 18.
        GameState3.drawLabel(this.board, label, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
    }
    
    /**
     * Returns 1 through 5 unchanged and every other value, including zero and negatives, as 0.
     */
    private static int getSeed(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Each char is XORed with the key combined with one of seven masks chosen by its position, so
     * positions 0, 7 and 14 share a mask. The table must have room for every entry from offset on,
     * or the store throws.
     */
    private static void decodeStrings(final String encoded, final int key, final String[] table, int offset) {
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x6A79;
                    break;
                case 1:
                    mask = 0xBFCE;
                    break;
                case 2:
                    mask = 0xB72C;
                    break;
                case 3:
                    mask = 23090;
                    break;
                case 4:
                    mask = 0x45B6;
                    break;
                case 5:
                    mask = 12156;
                    break;
                default:
                    mask = 0x178B;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is stored as a length char followed by its characters.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }
    
    /**
     * Allocates the four-slot table before decoding into it.
     */
    public static void cinitclone() {
        stringTable = new String[4];
        decodeStrings("", 63059, stringTable, 0);
        "".toCharArray()[6] ^= 849;
        int seed = 0x65107D9A;
    }
    
    public static void clears() {
    }
}
