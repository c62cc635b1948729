/*
 * Action that either completes a pending menu step or cancels it. When the screen is pending and
 * Game2.blocked is false, it clears the pending flag, restores the saved page and command, then
 * runs confirmAction. In every other case it runs cancelAction.
 */
package game.dorrara3;

public final class PendingStateTask implements Action {
   private MenuScreen2 screen;

   public PendingStateTask(MenuScreen2 screen) {
      this.screen = screen;
   }

   public final void perform() {
      if (MenuScreen2.isPending(this.screen) && !Game2.blocked) {
         // 113 - 113 != 0 is false, so pending is cleared before confirmAction runs.
         MenuScreen2.setPending(this.screen, 113 - 113 != 0);
         this.screen.currentPage = this.screen.savedPage;
         this.screen.currentCommand = this.screen.savedCommand;
         this.screen.confirmAction.perform();
      } else {
         this.screen.cancelAction.perform();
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
