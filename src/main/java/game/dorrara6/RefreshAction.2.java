/*
 * Action that, on every run, hands the GameState3 given at construction to the static
 * GameState3.update; it keeps no other state.
 */
package game.dorrara6;

public final class RefreshAction implements Action {

   private GameState3 state;


   public RefreshAction(GameState3 state) {
      this.state = state;
   }

   public final void run2() {
      GameState3.update(this.state);
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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
