/*
 * Deferred board edit: when run, it puts the item id held by an ItemRecord into one fixed column
 * and row of a Board.
 */
package game.dorrara3;

public final class CellAction implements Action {
    private Board grid;
    private final ItemRecord cell;
    private final int column;
    private final int row;

    public CellAction(Board grid, ItemRecord cell, int column, int row) {
        this.grid = grid;
        this.cell = cell;
        this.column = column;
        this.row = row;
    }

    public final void run() {
        // itemId is read when run executes, so a change made to the record after construction
        // still takes effect.
        grid.setItem(cell.itemId, column, row);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 and 9 gives 0.
     */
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
