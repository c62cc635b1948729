/*
 * Menu action that scrolls its GameScreen2's grid view to the position held in the screen target's
 * eventTimerC, narrowed to int, each time it is chosen.
 */
package dorrara.game;

public final class SyncAction implements MenuAction {
   private GameScreen2 menu;

   public SyncAction(GameScreen2 menu) {
      this.menu = menu;
   }

   public final void perform() {
      this.menu.gridView.scrollTo((int)this.menu.target.eventTimerC);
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
