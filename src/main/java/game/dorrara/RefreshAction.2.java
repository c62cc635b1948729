/*
 * Action that asks the Board given at construction to refresh and then redraws through
 * Game.refreshScreen, in that order.
 */
package game.dorrara;

public final class RefreshAction implements Action {
   private Board target;

   public RefreshAction(Board target) {
      this.target = target;
   }

   public final void run() {
      this.target.refresh();
      Game.refreshScreen();
   }

   /**
    * Maps codes 1 to 5 to themselves and any other code to 0.
    */
   private static int pickIndex(int code) {
      switch(code) {
      case 1:
         return 917 ^ 916;
      case 2:
         return 247 ^ 245;
      case 3:
         return 267 ^ 264;
      case 4:
         return 956 ^ 952;
      case 5:
         return 840 - 426 ^ 411;
      default:
         return 902 ^ 902;
      }
   }
}
