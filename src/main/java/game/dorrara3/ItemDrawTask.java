/*
 * An Action that draws one entry of a Board2 at its grid cell, taking the summary path for
 * ItemEntry objects and the record path for everything else.
 */
package game.dorrara3;

public final class ItemDrawTask implements Action {

    private Board2 board;
    private final int index;

    public ItemDrawTask(Board2 board, int index) {
        this.board = board;
        this.index = index;
    }

    @Override
    public final void run() {
        // The cell is index % columns across and index / columns down, both scaled by cellSize;
        // with 4 columns and cellSize 20, index 9 is drawn at x 20, y 40.
        if (board.entries.elementAt(index) instanceof ItemEntry) {
            Board2.drawSummary(board,
                    ((ItemEntry) board.entries.elementAt(index)).getSummaryText(),
                    index % board.columns * board.cellSize,
                    index / board.columns * board.cellSize);
        } else {
            // Anything that is not an ItemEntry is cast to PackedRecord, so any other type throws
            // ClassCastException.
            board.drawRecord((PackedRecord) board.entries.elementAt(index),
                    index % board.columns * board.cellSize,
                    index / board.columns * board.cellSize);
        }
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
