/*
 * Action that, when executed, moves the board cell with a given id to the grid position named by a
 * row-major index.
 */
package game.dorrara5;

public final class CellPlacer implements Action {
    private Board2 board;
    private final int id;
    private final int index;

    public CellPlacer(Board2 board, int id, int index) {
        this.board = board;
        this.id = id;
        this.index = index;
    }

    /**
     * The column is index % columns and the row is index / columns, so with 5 columns index 7
     * lands at x = 2*18 = 36 and y = 1*18 = 18. A board with zero columns makes the division throw
     * ArithmeticException.
     */
    public final void execute() {
        // places the cell on an 18-pixel grid, row-major by index
        Board2.placeItem(this.board, Board2.findCell(this.board, this.id), this.index % this.board.columns * (300 - 282), this.index / this.board.columns * (0xc ^ 0x1e));
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 515 - 309 ^ 721 - 514;
            }
            case 2: {
                return 0x14f ^ 0x14d;
            }
            case 3: {
                return 33 - 30;
            }
            case 4: {
                return 529 - 525;
            }
            case 5: {
                return 0x27a ^ 0x27f;
            }
            default: {
                return 604 - 218 ^ 0x182;
            }
        }
    }
}
