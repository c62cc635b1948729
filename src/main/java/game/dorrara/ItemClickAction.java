/*
 * An action that asks the server for an item's details on the first click by sending the item's
 * weight and the player's object id, then on later clicks shows the item's description next to its
 * grid cell.
 */
package game.dorrara;

public final class ItemClickAction implements Action {
   private GameState3 target;
   private final Item4 item;

   public ItemClickAction(GameState3 target, Item4 item) {
      this.target = target;
      this.item = item;
   }

   public final void perform() {
      // The first click requests the item's details, later clicks show them.
      if(!this.item.infoRequested) {
         this.item.infoRequested = true;
         PacketSender.getInstance().sendBytePair(this.item.weight, Game3.display.player.objectId);
      } else {
         // x is the column times an 18-pixel cell less the scroll: selectedIndex 7 with 5 columns
         // and scrollX 10 gives 2 * 18 - 10 = 26.
         GameState3.showItemInfo(this.target, this.item.describe(false), this.target.selectedIndex % this.target.columnCount * 18 - GameState3.scrollX, this.target.rowY);
      }
   }

   private static int mapClickCase(int value) {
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
