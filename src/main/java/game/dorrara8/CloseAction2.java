/*
 * An action whose run4 forwards to the menu screen's selectCurrent, so anything bound to it acts
 * on the entry the screen currently holds.
 */
package game.dorrara8;

public final class CloseAction2 implements Action {
   private MenuScreen3 screen;

   public CloseAction2(MenuScreen3 s) {
      this.screen = s;
   }

   public final void run4() {
      this.screen.selectCurrent();
   }

   private static int decoyValue(int i) {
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
}
