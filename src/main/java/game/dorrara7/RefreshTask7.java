/*
 * A Command2 that resets the menu held by an OptionMenuCommand: it deactivates the menu, drops its
 * selection and refreshes it.
 */
package game.dorrara7;

public final class RefreshTask7 implements Command2 {
   private OptionMenuCommand target;

   public RefreshTask7(OptionMenuCommand target) {
      this.target = target;
   }

   /**
    * The selection is set to -1 before refresh, so refresh runs with no entry selected.
    */
   public final void run3() {
      MenuScreen2.setActive(this.target.menu, false);
      this.target.menu.selectedIndex = -1;
      this.target.menu.refresh();
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int mapIndexToSlotValue(int index) {
      int result;
      switch (index) {
         case 1:
            result = 1;
            break;
         case 2:
            result = 2;
            break;
         case 3:
            result = 3;
            break;
         case 4:
            result = 4;
            break;
         case 5:
            result = 5;
            break;
         default:
            result = 0;
      }

      return result;
   }
}
