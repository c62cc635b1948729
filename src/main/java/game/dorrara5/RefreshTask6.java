/*
 * Adapts a MenuScreen2 to the Action interface: execute forwards to the held screen's onSelect, so
 * each run of this action counts as one selection on that screen.
 */
package game.dorrara5;

public final class RefreshTask6 implements Action {

   private MenuScreen2 game;


   public RefreshTask6(MenuScreen2 game) {
      this.game = game;
   }

   public final void execute() {
      this.game.onSelect();
   }

   private static int pickIndex2(int value) {
      switch (value) {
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
