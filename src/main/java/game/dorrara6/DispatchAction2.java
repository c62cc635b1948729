/*
 * Action that, each time it runs, sends the held item's amount through the shared PacketSender as
 * a two-byte message with code 14.
 */
package game.dorrara6;

public final class DispatchAction2 implements Action {

   /**
    * Only the item reference is fixed, so each run sends the amount the item holds at that moment,
    * not the amount it held at creation.
    */
   private final Item item;


   public DispatchAction2(GameState3 state, Item item) {
      this.item = item;
   }

   public final void run2() {
      PacketSender.getInstance().sendTwoBytes(14, this.item.amount);
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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
