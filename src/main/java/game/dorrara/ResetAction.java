/*
 * Action that tears down a TextListScreen's state: it closes the current child screen, detaches
 * it, empties the item list and clears the static instance.
 */
package game.dorrara;

public final class ResetAction implements Action {

   private TextListScreen screen;

   public ResetAction(TextListScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // The child is closed before its reference is cleared, so getChild must still return it at
      // this point.
      TextListScreen.getChild(this.screen).close();
      TextListScreen.clearChild(this.screen, (BaseScreen)null);
      TextListScreen.getItems(this.screen).removeAllElements();
      TextListScreen.clearInstance(null);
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
}
