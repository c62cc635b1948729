/*
 * Menu action that only forwards the choice to its MenuScreen, opening that screen's item dialog.
 */
package dorrara.game;

public final class RefreshAction4 implements MenuAction {
   private MenuScreen target;

   public RefreshAction4(MenuScreen target) {
      this.target = target;
   }

   public final void perform() {
      this.target.openItemDialog();
   }

   private static int rangeOrZero(int n) {
      switch(n) {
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
