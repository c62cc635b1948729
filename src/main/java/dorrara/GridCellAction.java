/*
 * An Action bound to one cell of a Board. When run, it looks up that cell's element and draws it
 * at the cell's scaled position, either as a full Item description or as a Record.
 */
package dorrara;

public final class GridCellAction implements Action {

    private Board board;
    private final int cellIndex;

    public GridCellAction(Board b, int c) {
        this.board = b;
        this.cellIndex = c;
    }

    public final void run5() {
        // Any element that is not an Item is cast to Record, so a third type would throw
        // ClassCastException.
        if (board.cells.elementAt(cellIndex) instanceof Item) {
            Item it = (Item) board.cells.elementAt(cellIndex);
            String desc = it.describeFull();
            // The linear index becomes column and row, scaled by engine. For example, with
            // mapWidth 10 and engine 16, cell 23 gives column 3 and row 2, so tx is 48 and ty is
            // 32.
            int tx = cellIndex % board.mapWidth;
            tx *= board.engine;
            int ty = cellIndex / board.mapWidth;
            ty *= board.engine;
            Board.drawItem(board, desc, tx, ty);
        } else {
            Record r = (Record) board.cells.elementAt(cellIndex);
            int tx = cellIndex % board.mapWidth;
            tx *= board.engine;
            int ty = cellIndex / board.mapWidth;
            ty *= board.engine;
            board.drawRecord(r, tx, ty);
        }
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }
}
