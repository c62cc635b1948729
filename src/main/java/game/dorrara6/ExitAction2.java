/*
 * Action that sends the target StatBlock's score, widened to int, through
 * PacketSender.sendByteFlush and then closes the current screen. The menu given to the constructor
 * is not stored.
 */
package game.dorrara6;

public final class ExitAction2 implements Action {

   private final StatBlock target;


   public ExitAction2(ExitMenu menu, StatBlock target) {
      this.target = target;
   }

   public final void run2() {
      // The send comes before the close, so the score goes out while the screen is still open.
      PacketSender.getInstance().sendByteFlush((int)this.target.score);
      Game.closeScreen();
   }

   private static int pickCode(int value) {
      switch (value) {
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
