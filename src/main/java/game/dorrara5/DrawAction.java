/*
 * Action that keeps two coordinates and a frame number and, when executed, sends them through the
 * owning GameWorld's network sender and then closes the current dialog.
 */
package game.dorrara5;

public final class DrawAction implements Action {

   private final int x;
   private final int y;
   private final short frame;
   private GameWorld owner;


   public DrawAction(GameWorld owner, int x, int y, short frame) {
      this.owner = owner;
      this.x = x;
      this.y = y;
      this.frame = frame;
   }

   public final void execute() {
      // The short frame is widened to int for the sender, and the send runs before
      // Game.closeDialog.
      this.owner.network.sendByteByteShort(this.x, this.y, (int)this.frame);
      Game.closeDialog();
   }

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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
