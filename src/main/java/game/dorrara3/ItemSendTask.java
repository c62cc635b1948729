/*
 * Action that sends one packet for a stored item through the PacketSender2 singleton: the item id
 * cast to int plus the byte 1. The GameState3 argument is not kept.
 */
package game.dorrara3;

public final class ItemSendTask implements Action {
   private final ItemRecord item;

   public ItemSendTask(GameState3 state, ItemRecord item) {
      this.item = item;
   }

   public final void perform() {
      PacketSender2.getInstance().sendShortByteC((int)this.item.itemId, (byte)1);
   }

   private static int normalizeIndex(int value) {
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
