/*
 * Menu action that passes the screen captured at construction to GameMenuScreen's static
 * handleSelection. It keeps no state of its own besides that screen.
 */
package dorrara.game;

public final class ScreenAction implements MenuAction {
   private GameMenuScreen screen;

   public ScreenAction(GameMenuScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      GameMenuScreen.handleSelection(this.screen);
   }

   private static int caseValue(int value) {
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
