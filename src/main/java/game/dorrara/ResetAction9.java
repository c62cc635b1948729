/*
 * Clears the canvas's current screen by setting GameCanvas.screen to null when performed; the
 * confirm command passed to the constructor is not stored.
 */
package game.dorrara;

public final class ResetAction9 implements Action {
   public ResetAction9(ConfirmCommand command) {
   }

   public final void perform() {
      GameCanvas.screen = null;
   }

   private static int pickConstant(int y) {
      switch(y) {
      case 1:
         return 242 - 241;
      case 2:
         return 0x325 ^ 0x327;
      case 3:
         return 310 - 307;
      case 4:
         return 411 - 379 ^ 0x24;
      case 5:
         return 109 - 104;
      default:
         return 900 - 900;
      }
   }
}
