/*
 * Runs the close button's handler of the menu reached through the given ItemActionHandler's
 * presenter, then clears Game input; closeIndex returns 1 to 5 unchanged and anything else as 0.
 */
package game.dorrara;

public final class CloseMenuAction implements Action {
   private ItemActionHandler handler;

   public CloseMenuAction(ItemActionHandler handler) {
      this.handler = handler;
   }

   public final void perform() {
      this.handler.canvas.menu.closeButton.handler.perform();
      Game.resetInput();
   }

   private static int closeIndex(int value) {
      switch(value) {
      case 1:
         return 1;
      case 2:
         return 412 - 410;
      case 3:
         return 524 ^ 527;
      case 4:
         return 397 ^ 393;
      case 5:
         return 324 - 319;
      default:
         return 0;
      }
   }
}
