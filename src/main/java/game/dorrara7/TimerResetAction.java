/*
 * Re-arms the MenuScreen timer, sets its deadline two whole seconds past the current second,
 * toggles the grid and clears pendingAction.
 */
package game.dorrara7;

public final class TimerResetAction implements Command2 {
   public TimerResetAction(MenuScreen game) {
      this.game = game;
   }

   public final void run3() {
      MenuScreen.setTimerArmed(this.game, true);
      // The deadline is in whole seconds. For example, 10,500 ms becomes 10 s, plus 2 gives 12,
      // which is 1.5 s after the call.
      this.game.deadline = System.currentTimeMillis() / 1000L + 2L;
      this.game.toggleGrid();
      // Cleared after toggleGrid, so toggleGrid still sees the previous pendingAction.
      this.game.pendingAction = null;
   }

   private static int indexOrZero(int value) {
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

   private MenuScreen game;
}
