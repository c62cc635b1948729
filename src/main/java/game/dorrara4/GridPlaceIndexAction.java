/*
 * Shows a shop item's short info next to a fixed grid cell, given by the index passed in at
 * construction rather than the grid's current selection.
 */
package game.dorrara4;

public final class GridPlaceIndexAction implements Action {
   private Screen grid;
   private final ShopItem item;
   private final int index;

   public GridPlaceIndexAction(Screen grid, ShopItem item, int index) {
      this.grid = grid;
      this.item = item;
      this.index = index;
   }

   public final void run() {
      // With 5 columns, index 7 gives x = 7%5*18 = 36 and y = 7/5*18 = 18.
      Screen.placeInfo(this.grid, this.item.getShortInfo(), this.index % this.grid.columns * 18, this.index / this.grid.columns * 18);
   }
}
