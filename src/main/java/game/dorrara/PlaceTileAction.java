/*
 * Places an item's short description on a board at the cell named by the board's own posY, read
 * when the action runs rather than when it is built.
 */
package game.dorrara;

public final class PlaceTileAction implements Action {
    private Board board;
    private final GameItem piece;

    @Override
    public final void execute() {
        // posY serves as a linear cell index: with mapWidth 8 and posY 19, column 3 and row 2 give
        // pixel position 54, 36 at 18 per cell.
        Board.place(this.board, this.piece.getShortDescription(), (this.board.posY % this.board.mapWidth) * 18, (this.board.posY / this.board.mapWidth) * 18);
    }

    public PlaceTileAction(Board board, GameItem item) {
        this.board = board;
        this.piece = item;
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
}
