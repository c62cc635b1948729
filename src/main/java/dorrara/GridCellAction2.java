/*
 * Action that places one item on a board at the pixel position of a row-major cell index, using
 * the board's column count.
 */
package dorrara;

public final class GridCellAction2 implements Action {

   public GridCellAction2(Board board, Item entry, int index) {
      this.board = board;
      this.entry = entry;
      this.index = index;
   }

   /**
    * The column is index % columns and the row is index / columns. With 5 columns, index 7 lands
    * at x 36, y 18.
    */
   public final void run5() {
      // cells are 18 pixels wide and high
      Board.placeItem(this.board, this.entry, this.board.grid, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
   }

   private static int caseToValue(int value) {
      switch(value) {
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

   private Board board;
   private final Item entry;
   private final int index;
}
