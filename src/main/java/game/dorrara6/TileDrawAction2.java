/*
 * Draws the label for tileId in one board cell. The cell index becomes a column, cellIndex %
 * columns, and a row, cellIndex / columns, each scaled by a fixed cell size of 18.
 */
package game.dorrara6;

public final class TileDrawAction2 implements Action {
    private Board board;
    private final int tileId;
    private final int cellIndex;

    public TileDrawAction2(Board board, int tileId, int cellIndex) {
        this.board = board;
        this.tileId = tileId;
        this.cellIndex = cellIndex;
    }

    public final void run2() {
        // With 6 columns, cell 14 is column 2, row 2, so both x and y are 36.
        Board.drawLabel(
            this.board,
            Board.labelFor(this.board, this.tileId),
            this.cellIndex % this.board.columns * 18,
            this.cellIndex / this.board.columns * 18
        );
    }

    /**
     * Returns key unchanged for 1 to 5, and 0 otherwise.
     */
    private static int mapIndex(int key) {
        switch (key) {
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
