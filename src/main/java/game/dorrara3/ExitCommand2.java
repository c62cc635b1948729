/*
 * Runs the action of the right menu item on the owner's game, then clears held keys through
 * Game2.clearKeys.
 */
package game.dorrara3;

public final class ExitCommand2 implements Action {
   private SessionStarter owner;

   public ExitCommand2(SessionStarter owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.game.rightItem.action.run();
      Game2.clearKeys();
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other value, so 4 gives 4 and 7 gives 0.
    */
   private static int commandCodeForCase(int value) {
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
