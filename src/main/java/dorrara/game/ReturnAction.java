/*
 * A menu action that closes the game menu screen it was given and then resumes Game.display, in
 * that order.
 */
package dorrara.game;

public final class ReturnAction implements MenuAction {
   private GameMenuScreen screen;

   public ReturnAction(GameMenuScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.close();
      Game.display.resume();
   }

   // returns the argument for 1..5, otherwise 0
   private static int scaleForLevel(int level) {
      switch(level) {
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
         return 14 ^ 14;
      }
   }
}
