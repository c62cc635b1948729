/*
 * Menu action that hands the screen it was built with to GameState3.cancel each time it is
 * executed.
 */
package dorrara.game;

public final class CancelAction implements MenuAction {

   public CancelAction(GameState3 target) {
      this.target = target;
   }

   public final void execute() {
      GameState3.cancel(this.target);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for every other value, so 7 gives 0.
    */
   private static int mapCode(int value) {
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

   private GameState3 target;
}
