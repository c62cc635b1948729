/*
 * Places one tile on a Board2 grid when run: the tile id is resolved through Board2 and the flat
 * cell index becomes a column and row, each scaled by 18 pixels.
 */
package dorrara;

public final class GridPlaceTask implements Action {
    private Board2 board;
    private final int tileId;
    private final int index;

    public GridPlaceTask(Board2 board, int tileId, int index) {
        this.board = board;
        this.tileId = tileId;
        this.index = index;
    }

    public final void run5() {
        // Example: with 10 columns, index 23 gives column 3 and row 2, so the tile lands at x 54,
        // y 36.
        Board2.placeTile(board, Board2.resolveTile(board, this.tileId), index % this.board.columns * 18, index / this.board.columns * 18);
    }

    /**
     * Maps codes 1 to 5 to themselves and every other code to 0.
     */
    private static int codeToValue(int code) {
        switch(code) {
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
