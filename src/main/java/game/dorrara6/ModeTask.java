/*
 * Sends the stored mode together with the owner chain's scrollX and the constant 2 in one flushed
 * packet, then refreshes the view.
 */
package game.dorrara6;

public final class ModeTask implements Action {

   private QuantityPrompt owner;
   /**
    * Passed as the int part of the packet, after scrollX and 2.
    */
   private final int mode;


   public ModeTask(QuantityPrompt owner, int mode) {
      this.owner = owner;
      this.mode = mode;
   }

   public final void run2() {
      PacketSender.getInstance().sendByteShortIntFlush(this.owner.player.view.owner.scrollX, 2, this.mode);
      Game.refreshView();
   }

   private static int pickValue(int value) {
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
