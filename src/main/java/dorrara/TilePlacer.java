/*
 * Places a tile on a board at a cell given by one index, turning that index into pixel offsets on
 * an 18-pixel grid.
 */
package dorrara;

public final class TilePlacer implements Action {
    public final void run5() {
        // With board.e = 10 and cellIndex 23, x is 23 % 10 * 18 = 54 and y is 23 / 10 * 18 = 36.
        Board2.a(board, Board2.e(tileId), cellIndex % board.e * 18, cellIndex / board.e * 18);
    }

    private Board2 board;

    private final int tileId;

    private final int cellIndex;

    public TilePlacer(Board2 _board, int _tileId, int _cellIndex) {
        super();
        board = _board;
        tileId = _tileId;
        cellIndex = _cellIndex;
    }

    private static int keyForTile(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
