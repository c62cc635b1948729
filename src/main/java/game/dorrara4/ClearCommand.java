/*
 * An Action whose perform() drops whatever Game.loaded holds by setting it to null; the
 * constructor ignores its GameWorld argument.
 */
package game.dorrara4;

public final class ClearCommand
implements Action {
   public ClearCommand(GameWorld gameWorld) {
   }

   @Override
   public final void perform() {
      Game.loaded = null;
   }
   /**
    * Returns n for 1 to 5 and 0 otherwise, so 4 gives 4 and 9 gives 0.
    */
   private static int mapIndexToCode(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }
}
