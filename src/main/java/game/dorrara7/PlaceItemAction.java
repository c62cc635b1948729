/*
 * Shows the item's description as a tooltip at the cursor cell, using 18-pixel cells.
 */
package game.dorrara7;

public final class PlaceItemAction implements Command2 {
   private GameContext engine;
   private final ItemInfo5 item;

   public PlaceItemAction(GameContext engine, ItemInfo5 item) {
      this.engine = engine;
      this.item = item;
   }

   public final void run3() {
      // With a row width of 5 and mapWidth 7, the tooltip goes at (36, 18).
      GameContext.showTooltip(this.engine, this.item.getDescription(), (this.engine.mapWidth % this.engine.engine) * 18, (this.engine.mapWidth / this.engine.engine) * 18);
   }

   private static int clampIndex(int value) {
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
}
