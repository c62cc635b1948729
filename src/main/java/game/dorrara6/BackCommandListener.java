/*
 * Adapts a main menu screen to the Action interface, so running this action triggers that menu's
 * current selection.
 */
package game.dorrara6;

public final class BackCommandListener implements Action {
   private MainMenuScreen menu;

   public BackCommandListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   public final void run2() {
      // Passes the stored menu to the static runSelected.
      MainMenuScreen.runSelected(this.menu);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other input.
    */
   private static int mapState(int value) {
      switch (value) {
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
