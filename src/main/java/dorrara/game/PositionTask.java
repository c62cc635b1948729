/*
 * Menu action that shows an item's short info through GameState3.showInfo, at a pixel position
 * worked out from a grid index.
 */
package dorrara.game;

public final class PositionTask implements MenuAction {
   private GameState3 owner;
   private final InventoryItem item;
   private final int index;

   public PositionTask(GameState3 owner, InventoryItem item, int index) {
      this.owner = owner;
      this.item = item;
      this.index = index;
   }

   public final void execute() {
      // Treats index as row-major over owner.columns cells of 18 pixels; e.g. index 7 with 5
      // columns gives column 2, row 1, so x 36 and y 18.
      GameState3.showInfo(this.owner, this.item.getShortInfo(), this.index % this.owner.columns * 18, this.index / this.owner.columns * 18);
   }

   /**
    * Returns 1 through 5 unchanged and 0 otherwise.
    */
   private static int offsetValueFor(int index) {
      switch (index) {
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
