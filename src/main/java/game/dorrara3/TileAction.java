/*
 * Deferred board placement: it turns a linear cell index into a column and row on a Board2, scales
 * both by 18 and places the record's item there.
 */
package game.dorrara3;

public final class TileAction implements Action {
    private Board2 board;
    private final ItemRecord cell;
    private final int index;

    public TileAction(Board2 board, ItemRecord cell, int index) {
        this.board = board;
        this.cell = cell;
        this.index = index;
    }

    public final void run() {
        // With 10 columns, index 23 gives column 3 and row 2, so the item goes to 54, 36; columns
        // must not be 0.
        board.placeItem(cell.itemId, index % board.columns * 18,
                index / board.columns * 18);
    }

    private static int lookupIndex(int p0) {
        switch (p0) {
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
}
