/*
 * Menu action that resets a radar screen, clears the shared GameBoard instance and then unpauses
 * the screen.
 */
package dorrara.game;

public final class ResetStateTask implements MenuAction {
   private RadarScreen screen;

   public ResetStateTask(RadarScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.reset();
      GameBoard.getInstance().clear();
      // Unpausing comes last, after both the screen and the board have been reset.
      this.screen.paused = false;
   }

   private static int flagValueFor(int index) {
      switch (index) {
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
