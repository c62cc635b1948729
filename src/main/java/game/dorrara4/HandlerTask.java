/*
 * Action that hands its stored GameState to GameState.applyState each time it runs.
 */
package game.dorrara4;

public final class HandlerTask implements Action {
   private GameState target;

   public HandlerTask(GameState target) {
      this.target = target;
   }

   public final void run() {
      GameState.applyState(this.target);
   }

   /**
    * Maps 1 through 5 to themselves and every other index to 0.
    */
   private static int codeFor(int index) {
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
}
