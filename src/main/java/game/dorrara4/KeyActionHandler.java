/*
 * Action for an ItemListScreen3 with two modes: if details are shown it hides them and rebuilds
 * the menu, otherwise it runs the screen's child action and then resets the screen.
 */
package game.dorrara4;

public final class KeyActionHandler implements Action {
   private ItemListScreen3 screen;

   public KeyActionHandler(ItemListScreen3 screen) {
      this.screen = screen;
   }

   public final void update() {
      if (this.screen.showDetails) {
         this.screen.showDetails = false;
         this.screen.updateMenu();
      } else {
         this.screen.child.update();
         this.screen.resetState();
      }

   }

    /**
     * Maps 1 to 5 to themselves (case 3 computes 0 ^ 3 = 3) and any other level to 0.
     */
    private static int levelToScore(int level) {
        switch (level) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 0 ^ 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
