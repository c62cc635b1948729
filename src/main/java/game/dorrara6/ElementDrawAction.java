/*
 * Draws the board element at one grid index. The index becomes a column, index % gridWidth, and a
 * row, index / gridWidth, each scaled by cellSize. An Item4 element is drawn as its full
 * description text; any other element is cast to DropInfo and drawn as a drop.
 */
package game.dorrara6;

public final class ElementDrawAction implements Action {
    private GameState3 board;
    private final int elementIndex;

    public ElementDrawAction(GameState3 board, int elementIndex) {
        this.board = board;
        this.elementIndex = elementIndex;
    }

    public final void run2() {
        // An element that is not an Item4 must be a DropInfo, or the cast below throws
        // ClassCastException.
        if (this.board.elements.elementAt(this.elementIndex) instanceof Item4) {
            // With gridWidth 5 and cellSize 20, index 7 lands at column 2, row 1, so x is 40 and y
            // is 20.
            GameState3.drawItemText(
                this.board,
                ((Item4)this.board.elements.elementAt(this.elementIndex)).describeFull(),
                this.elementIndex % this.board.gridWidth * this.board.cellSize,
                this.elementIndex / this.board.gridWidth * this.board.cellSize
            );
        } else {
            this.board.drawDrop(
                (DropInfo)this.board.elements.elementAt(this.elementIndex),
                this.elementIndex % this.board.gridWidth * this.board.cellSize,
                this.elementIndex / this.board.gridWidth * this.board.cellSize
            );
        }
    }

    /**
     * Returns idx unchanged for 1 to 5, and 0 otherwise.
     */
    private static int mapSlot(int idx) {
        switch (idx) {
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
