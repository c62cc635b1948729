/*
 * Wraps a LoginScreen so that running this action starts guest play on that screen.
 */
package dorrara;

public final class GameLoopStep implements Action {

   public GameLoopStep(LoginScreen game) {
      this.game = game;
   }

   public final void run5() {
      this.game.playAsGuest();
   }

   /**
    * Gives back the index itself for 1 through 5 and 0 for any other value.
    */
   private static int caseToValue(int index) {
      switch(index) {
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

   private LoginScreen game;
}
