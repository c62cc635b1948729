/*
 * Action that moves a cell on a Board to the position of a grid index, with board.engine cells per
 * row and 18 units per column and row.
 */
package game.dorrara8;

public final class CellMoveAction implements Action
{
    private Board board;
    private final GameItem cell;
    private final int index;
    
    public CellMoveAction(final Board b, final GameItem cell, final int index) {
        super();
        this.board = b;
        this.cell = cell;
        this.index = index;
    }
    
    public final void run4() {
        // Column is index % engine and row is index / engine, each times 18; with engine 5, index
        // 7 gives (36, 18). An engine of 0 would throw ArithmeticException.
        Board.moveCell(this.board, this.cell, this.board.cells, this.index % this.board.engine * (277 - 259), this.index / this.board.engine * (367 - 213 ^ 0x88));
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int lookupOffset(final int n) {
        switch (n) {
            case 1: {
                return 0x41 ^ 0x40;
            }
            case 2: {
                return 562 - 451 ^ 0x6D;
            }
            case 3: {
                return 519 - 516;
            }
            case 4: {
                return 0x117 ^ 0x113;
            }
            case 5: {
                return 874 - 869;
            }
            default: {
                return 415 - 415;
            }
        }
    }
}
