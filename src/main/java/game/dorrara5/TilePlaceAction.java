/*
 * Action that places the item found for tileId on a Board2, at the pixel position of a cell index.
 */
package game.dorrara5;

public final class TilePlaceAction implements Action {
    public TilePlaceAction(Board2 gamestate3, int i, int j) {
        board = gamestate3;
        tileId = i;
        cell = j;
    }

    public final void execute() {
        // Cell indices run row by row in 18-pixel cells; for example, cell 7 on a 5-column board
        // gives x = 2*18 = 36 and y = 1*18 = 18.
        Board2.placeItem(board, Board2.findCell(board, tileId), (cell % board.columns) * 18,
                (cell / board.columns) * 18);
    }

    private final int cell;
    private final int tileId;
    private Board2 board;
    
    private static int decodeIndex(int i) {
        switch (i) {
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
        }
        return 0;
    }
}
