/*
 * Forwards a cell draw to a Board2 canvas. Each run picks one of two drawing routines by the
 * global Board2.gameType. The canvas, code and cell are fixed at construction, so the command
 * always redraws the same cell.
 */
package dorrara;

public final class DrawCommand implements Action {
    private Board2 canvas;
    private final short code;
    private final int row;
    private final int col;

    public DrawCommand(Board2 canvas, short code, int row, int col) {
        this.canvas = canvas;
        this.code = code;
        this.row = row;
        this.col = col;
    }

    public final void run5() {
        // Game types 0 and 2 use the default drawing, every other type the variant
        if (Board2.gameType == 0 || Board2.gameType == (0x76 ^ 0x74)) {
            this.canvas.drawCell(this.code, this.row, this.col);
        } else {
            this.canvas.drawCellVariant(this.code, this.row, this.col);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else; for example, 3 gives 3 and 9
     * gives 0.
     */
    private static int lookupValue(int index) {
        switch (index) {
            case 1:
                return 0x18a ^ 0x18b;
            case 2:
                return 132 - 130;
            case 3:
                return 0x2d5 ^ 0x2d6;
            case 4:
                return 809 - 805;
            case 5:
                return 50 - 31 ^ 0x16;
            default:
                return 0x31f ^ 0x31f;
        }
    }
}
