/*
 * Action that switches the held ScrollMenu2 off by setting its active field.
 */
package game.dorrara3;

public final class FlagResetTask implements Action {
   private ScrollMenu2 menu;

   public FlagResetTask(ScrollMenu2 menu) {
      this.menu = menu;
   }

   public final void perform() {
      // Both differences are 0 and 0 ^ 0 is 0, so this always stores false.
      this.menu.active = (125 - 125 ^ 792 - 792) != 0;
   }

   private static int normalizeIndex(int value) {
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
