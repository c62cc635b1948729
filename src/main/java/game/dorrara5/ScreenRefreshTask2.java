/*
 * Sends the target's cursorRow2 through the screen's network with a zero byte and false when
 * executed.
 */
package game.dorrara5;

public final class ScreenRefreshTask2 implements Action {
   private GameWorld screen;

   public ScreenRefreshTask2(GameWorld gameScreen) {
      this.screen = gameScreen;
   }

   public final void execute() {
      // The target is read at execute time, not at construction time, so a later change of target
      // is what gets sent.
      this.screen.network.sendOptionalBoolean(this.screen.target.cursorRow2, (byte)0, false);
   }

   private static int stageFor(int value) {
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
