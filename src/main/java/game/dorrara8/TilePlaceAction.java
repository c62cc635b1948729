/*
 * Action that places the tile for colorIndex on a Board at the cell numbered cellPos. The cell
 * number is read row by row, with board.engine cells per row, and is scaled to coordinates before
 * Board.place is called.
 */
package game.dorrara8;

public final class TilePlaceAction implements Action {

    public TilePlaceAction(Board gameBoard, int colorIndex, int cellPos)
    {
        super();
        board = gameBoard;
        this.colorIndex = colorIndex;
        this.cellPos = cellPos;
    }

    public void run4()
    {
        // The column is cellPos % engine and the row is cellPos / engine, each times 18. For
        // example, cellPos 7 with engine 5 gives column 2 and row 1, so the tile goes to (36, 18).
        // engine must not be 0.
        Board.place(board, Board.getTile(colorIndex), cellPos % board.engine * (742 - 724), cellPos / board.engine * (674 - 209 ^ 0x1c3));
    }

    private static int lookupConstant(int value)
    {
        switch(value)
        {
        case 1:
            return 0x11e ^ 0x11f;
        case 2:
            return 978 - 976;
        case 3:
            return 451 - 448;
        case 4:
            return 0x299 ^ 0x29d;
        case 5:
            return 0x103 ^ 0x106;
        default:
            return 583 - 433 ^ 0x96;
        }
    }

    private Board board;
    private final int colorIndex;
    private final int cellPos;
}
