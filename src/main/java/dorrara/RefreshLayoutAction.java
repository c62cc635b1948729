/*
 * Copies the shared game menu's current selection into the layout's sub-index, reading the
 * selection when run5 runs rather than when the action is built.
 */
package dorrara;

public final class RefreshLayoutAction implements Action {
   private MenuLayout layout;

   public final void run5() {
      MenuLayout.setSubIndex(this.layout, GameMenuScreen.instance.selection);
   }

   public RefreshLayoutAction(MenuLayout layout) {
      this.layout = layout;
   }

   private static int selectConstant(int value) {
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
