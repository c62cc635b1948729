/*
 * Places the tile for a stored item id on a board, converting a flat cell index to pixel
 * coordinates.
 */
package game.dorrara3;

public final class GridPlaceCommand implements Action {
   private Board2 board;
   private final int item;
   private final int index;

   public GridPlaceCommand(Board2 board, int item, int index) {
      this.board = board;
      this.item = item;
      this.index = index;
   }

   public final void execute() {
      BrewResult tile = Board2.tileAt(this.item);
      // Cells are 18 pixels square in row-major order: with 5 columns, index 7 gives column 2 and
      // row 1, so x = 36 and y = 18.
      int x = this.index % this.board.columns * 18;
      int y = this.index / this.board.columns * 18;
      Board2.placeAt(this.board, tile, x, y);
   }

   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 823 - 821;
      case 3:
         return 976 - 973;
      case 4:
         return 75 - 71;
      case 5:
         return 5;
      default:
         return 0;
      }
   }
}
