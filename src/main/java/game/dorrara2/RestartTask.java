/*
 * On execute, deactivates the host of the stored ListCommands, clears its selection to -1 and only
 * then refreshes its soft keys, so the keys reflect the cleared state.
 */
package game.dorrara2;

public final class RestartTask implements Command2 {
   private ListCommands context;

   public RestartTask(ListCommands menu) {
      this.context = menu;
   }

   public final void execute() {
      ListCommands lc;
      BoardUpdater.setActive((lc = this.context).host, false);
      ListCommands lc1;
      (lc1 = this.context).host.selectedIndex = -1;
      ListCommands lc2;
      (lc2 = this.context).host.updateSoftKeys();
   }

   private static int normalizeCode(int code) {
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
