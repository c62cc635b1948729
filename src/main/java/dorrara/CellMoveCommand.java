/*
 * Action that moves the cell found at one index to the pixel position of another index on a grid
 * of 18-pixel cells.
 */
package dorrara;

// Menu action: moves a board cell to the grid position of another index
public final class CellMoveCommand implements Action {
   public CellMoveCommand(Board2 board, int fromIndex, int toIndex) {
      this.board = board;
      this.fromIndex = fromIndex;
      this.toIndex = toIndex;
   }

   public final void run5() {
      // The target index is split into column index % columns and row index / columns, each times
      // 18; with 5 columns, index 7 gives x 36 and y 18.
      Board2.moveCell(this.board, Board2.cellAt(this.board, this.fromIndex),
                      this.toIndex % this.board.columns * 18, this.toIndex / this.board.columns * 18);
   }

   private Board2 board;
   private final int fromIndex, toIndex;
    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
