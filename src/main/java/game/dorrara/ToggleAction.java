/*
 * Action that flips whether its Context owner is active, reading the state with Context.isActive
 * and writing the opposite with Context.setActive.
 */
package game.dorrara;

public final class ToggleAction implements Action {
   private Context owner;

   public ToggleAction(Context owner) {
      this.owner = owner;
   }

   public final void run() {
      // Active gives (352 ^ 352) != 0, which is false; inactive gives (251 ^ 250) != 0, which is
      // true.
      Context.setActive(this.owner, Context.isActive(this.owner) ? (585 - 233 ^ 352) != 0 : (376 - 125 ^ 250) != 0);
   }

   private static int pickValue(int code) {
      switch(code) {
      case 1:
         return 519 ^ 518;
      case 2:
         return 686 ^ 684;
      case 3:
         return 53 ^ 54;
      case 4:
         return 955 ^ 959;
      case 5:
         return 200 ^ 205;
      default:
         return 443 - 443;
      }
   }
}
