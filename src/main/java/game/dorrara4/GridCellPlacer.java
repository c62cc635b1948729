/*
 * A deferred action that places a shop tile on a board cell chosen by index, using the board's
 * column count to find the cell's pixel position.
 */
package game.dorrara4;

public final class GridCellPlacer implements Action {

    private Board board;
    private final ShopItem tile;
    private final int cellIndex;

    public GridCellPlacer(Board board, ShopItem tile, int cellIndex) {
        this.board = board;
        this.tile = tile;
        this.cellIndex = cellIndex;
    }

    public final void execute() {
        // The index counts cells row by row in 18-pixel cells; with 5 columns, index 7 gives
        // column 2 and row 1, so x is 36 and y is 18.
        Board.placeTile(board, tile, board.originX, (cellIndex % board.columns) * 18, (cellIndex / board.columns) * 18);
    }

    private static int switchConstant(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
