/*
 * Sends the stored item's entityId, with the item cast to Actor, and the game view selector's
 * current selection through PacketSender2.sendEntityAction, then clears held keys. The screen
 * argument is not kept.
 */
package game.dorrara3;

public final class SelectItemCommand implements Action {
   private final Object item;

   public SelectItemCommand(ItemListScreen3 screen, Object item) {
      this.item = item;
   }

   public final void run() {
      PacketSender2.getInstance().sendEntityAction(((Actor)this.item).entityId, Game2.gameView.selector.getSelected());
      Game2.clearKeys();
   }

   /**
    * Identity for 1 through 5 and 0 for every other value.
    */
   private static int valueForCase(int value) {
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
