/*
 * Shows a shop item's short info next to the grid cell that is currently selected, with cells 18
 * units square.
 */
package game.dorrara4;

public final class GridPlaceAction implements Action {
   private Screen grid;
   private final ShopItem item;

   public GridPlaceAction(Screen grid, ShopItem item) {
      this.grid = grid;
      this.item = item;
   }

   public final void run() {
      // Column is selectedCell % columns and row is selectedCell / columns, so with 4 columns cell
      // 6 gives x = 2*18 = 36 and y = 1*18 = 18.
      Screen.placeInfo(this.grid, this.item.getShortInfo(), this.grid.selectedCell % this.grid.columns * 18, this.grid.selectedCell / this.grid.columns * 18);
   }
}
