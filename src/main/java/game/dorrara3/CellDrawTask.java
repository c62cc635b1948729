/*
 * An Action that, when run, draws one board cell: its contents come from Board.cellAt at index,
 * while its pixel position comes from the separate cell number on an 18-pixel grid.
 */
package game.dorrara3;

public final class CellDrawTask implements Action {

    private Board board;
    private final int index;
    private final int cell;

    public CellDrawTask(Board board, int index, int cell) {
        this.board = board;
        this.index = index;
        this.cell = cell;
    }

    @Override
    public final void run() {
        // Column is cell % columns and row is cell / columns, each scaled by 18; with 5 columns,
        // cell 12 lands at x 36, y 36.
        Board.drawCell(board, Board.cellAt(board, index),
                cell % board.columns * 18,
                cell / board.columns * 18);
    }

    private static int caseValue(int value) {
        switch (value) {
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
