/*
 * When run, passes 12 and the held item's amount to the shared PacketSender's sendTwoBytes. The
 * state argument is not kept.
 */
package game.dorrara6;

public final class MessageAction implements Action {
   private final Item item;

   public MessageAction(GameState3 state, Item item) {
      this.item = item;
   }

   public final void run2() {
      PacketSender.getInstance().sendTwoBytes(692-680, this.item.amount);
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 767-475 ^ 293;
         case 2:
            return 504 ^ 506;
         case 3:
            return 616-246 ^ 369;
         case 4:
            return 746-302 ^ 440;
         case 5:
            return 641-354 ^ 282;
         default:
            return 295-295;
      }
   }
}
