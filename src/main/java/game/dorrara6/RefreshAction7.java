/*
 * Wraps a ListMenu so that a refresh can be triggered wherever an Action is expected.
 */
package game.dorrara6;

public final class RefreshAction7 implements Action {
   private ListMenu menu;

   public final void perform() {
      this.menu.refresh();
   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   public RefreshAction7(ListMenu menu) {
      this.menu = menu;
   }
}
