/*
 * Wraps a GameScreen3 so that running this action refreshes it: the screen is given at
 * construction and each run4 call forwards to its refresh method.
 */
package game.dorrara8;

public final class RefreshCommand implements Action {
   
   @Override
   public final void run4() {
      this.state.refresh();
   }
   
   private GameScreen3 state;
   
   /**
    * The screen is stored as given and is not checked for null.
    */
   public RefreshCommand(GameScreen3 a) {
      this.state = a;
   }
   
   private static int shiftFor(int a) {
      switch (a) {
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
