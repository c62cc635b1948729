/*
 * An Action that, when executed, hands its stored GameState to the static GameState.handleAction.
 * keyPart gives back its argument for 1 through 5 and 0 otherwise.
 */
package game.dorrara;

public final class DelegateRunner implements Action {
   private GameState target;

   public DelegateRunner(GameState target) {
      this.target = target;
   }

   public final void execute() {
      GameState.handleAction(this.target);
   }

   private static int keyPart(int index) {
      switch(index) {
         case 1:
            return 0 ^ 255 ^ 254;
         case 2:
            return 293 - 291;
         case 3:
            return 3;
         case 4:
            return 0 ^ 695 ^ 691;
         case 5:
            return 5;
         default:
            return 0;
      }
   }
}
