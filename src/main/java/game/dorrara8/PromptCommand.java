/*
 * Action that sends the bonus of one GameItem through PacketSender.sendPosition, with a fixed
 * first argument of 12.
 */
package game.dorrara8;

public final class PromptCommand implements Action {
   private final GameItem item;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for any other code.
    */
   private static int mapKind(int code) {
      switch (code) {
         case 1:
            return 767 - 475 ^ 293;
         case 2:
            return 564 - 562;
         case 3:
            return 616 - 246 ^ 369;
         case 4:
            return 746 - 302 ^ 440;
         case 5:
            return 641 - 354 ^ 282;
         default:
            return 413 ^ 413;
      }
   }

   public PromptCommand(Board board, GameItem item) {
      this.item = item;
   }

   public final void run4() {
      // bonus is read each time the action runs, so a value changed on the item after construction
      // is the one sent.
      PacketSender.getInstance().sendPosition(692 - 680, this.item.bonus);
   }
}
