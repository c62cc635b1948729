/*
 * Places an item's short description on a board at a grid cell given as a linear index, converting
 * the index to pixel coordinates when executed.
 */
package game.dorrara;

public final class GridPlaceAction implements Action {
    private Board board;
    private final GameItem piece;
    private final int index;

    @Override
    public final void execute() {
        // The index is split by the board's map width into column and row, each scaled by 18; with
        // mapWidth 10, index 23 gives column 3 and row 2, so x 54 and y 36.
        Board.place(this.board, this.piece.getShortDescription(), (this.index % this.board.mapWidth) * 18, (this.index / this.board.mapWidth) * 18);
    }

    private static int constantFor(int n) {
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
        }
        return 0;
    }

    public GridPlaceAction(Board board, GameItem item, int idx) {
        this.board = board;
        this.piece = item;
        this.index = idx;
    }
}
