/*
 * Action that sends command 2 with value 100 through the battle listener and resets global input.
 * It then returns the action's MenuScreen to its starting state: selection, lock, select and timer
 * flags, scroll and offset positions, and label, item and value contents.
 */
package game.dorrara3;

public final class StateResetTask implements Action {
   private MenuAction action;

   public StateResetTask(MenuAction action) {
      this.action = action;
   }

   public final void perform() {
      Game2.display.battleListener.sendCommand((byte)2, (byte)100);
      Game2.resetInput();
      MenuScreen.resetSelectedIndex(this.action.screen, 0);
      // Each of these expressions is 0 ^ 0 != 0, so unlock, disableSelect and setTimerArmed are
      // all passed false.
      MenuScreen.unlock(this.action.screen, (287 - 287 ^ 329 - 329) != 0);
      MenuScreen.disableSelect(this.action.screen, (215 - 215 ^ 301 - 301) != 0);
      MenuScreen.setTimerArmed(this.action.screen, (892 - 892 ^ 977 - 977) != 0);
      this.action.screen.offsetX = this.action.screen.startX;
      this.action.screen.offsetY = this.action.screen.startY;
      this.action.screen.selectedIndex = 0;
      this.action.screen.scrollY = this.action.screen.targetY = 0;
      // labels and values are checked for null, but items is cleared unconditionally.
      if (this.action.screen.labels != null) {
         for(int i = 0; i < this.action.screen.labels.length; i = (byte)(i + 1)) {
            this.action.screen.labels[i] = "";
         }
      }

      this.action.screen.items.removeAllElements();
      if (this.action.screen.values != null) {
         for(int i = 0; i < this.action.screen.values.length; i = (byte)(i + 1)) {
            this.action.screen.values[i] = "";
         }
      }

   }

   private static int normalizeIndex(int value) {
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
