/*
 * Sends a fixed packet carrying the owner screen's local player id and then clears the current
 * dialog; mapCode returns 1 to 5 unchanged and otherwise 0.
 */
package game.dorrara8;

public final class ResetAction implements Action {
   private GameScreen2 owner;

   public ResetAction(GameScreen2 owner) {
      this.owner = owner;
   }

   public final void run4() {
      PacketSender.getInstance().sendShortByteUtfInt(this.owner.player.localPlayerId, (byte)-1, "", 1);
      GameCanvas.currentDialog = null;
   }

   private static int mapCode(int code) {
      switch(code) {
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
