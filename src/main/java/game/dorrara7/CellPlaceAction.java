package game.dorrara7;

/**
 * Command that places one item, looked up by id, onto a grid cell, turning a flat cell index into
 * pixel coordinates when run.
 */
public final class CellPlaceAction implements Command2 {

    private GameState3 grid;

    private final int itemId;
    private final int cellIndex;

    public CellPlaceAction(GameState3 grid, int itemId, int cellIndex) {
        this.grid = grid;
        this.itemId = itemId;
        this.cellIndex = cellIndex;
    }

    /**
     * Places the item at the cell's column and row, 18 pixels per cell.
     */
    public final void run3() {
        // grid.engine serves as the column count: with 10 columns, cell 23 lands at x 3*18=54 and
        // y 2*18=36; a column count of zero makes the division throw.
        GameState3.placeCell(grid, GameState3.itemForId(itemId),
                cellIndex % grid.engine * 18,
                cellIndex / grid.engine * 18);
    }

    private static int codeForIndex(int index) {
        switch (index) {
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

            case 0:
                return 0;
        }
        return 0;
    }
}
