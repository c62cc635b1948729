/*
 * Moves the screen's battle listener to the selected unit's cursorRow2, passing 0 as the second
 * argument; selectedUnit must be an Actor or the cast throws.
 */
package game.dorrara3;

public final class ScreenAction implements Action {
   private GameScreen screen;

   public ScreenAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.battleListener.selectRow(((Actor)this.screen.selectedUnit).cursorRow2, 458 - 273 ^ 185);
   }

   private static int codeToIndex(int code) {
      switch(code) {
         case 1:
            return 916 - 915;
         case 2:
            return 0x393 ^ 0x391;
         case 3:
            return 977 - 485 ^ 0x1ef;
         case 4:
            return 982 - 978;
         case 5:
            return 0x3be ^ 0x3bb;
         default:
            return 406 - 406;
      }
   }
}
