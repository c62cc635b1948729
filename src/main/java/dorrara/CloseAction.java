/*
 * Run as an action, sends one packet holding the owning screen's local player id, then clears
 * Game.pendingDialog.
 */
package dorrara;

public final class CloseAction implements Action {
   private GameScreen owner;

   public CloseAction(GameScreen owner) {
      this.owner = owner;
   }

   public final void run5() {
      PacketSender.getInstance().sendShortByteUTFByte(this.owner.player.localPlayerId, (byte)-1, "", 1);
      Game.pendingDialog = null;
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for any other input, so 7 gives 0.
    */
   private static int remapIndex(int value) {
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
