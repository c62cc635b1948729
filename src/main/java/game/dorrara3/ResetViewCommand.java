/*
 * Copies GameScreen.colStep into the static GameScreen.inputMode, sets the display's chatOpen
 * flag, puts the owner's battleResult into mode 0, then clears held keys.
 */
package game.dorrara3;

public final class ResetViewCommand implements Action {
   private GameScreen owner;

   public ResetViewCommand(GameScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.inputMode = GameScreen.colStep;
      Game2.display.chatOpen = true;
      this.owner.battleResult.setMode(0);
      Game2.clearKeys();
   }

   /**
    * Identity for 1 through 5, 0 otherwise; for example 3 gives 3.
    */
   private static int valueForCase(int value) {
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
