/*
 * Action that, when performed, passes its stored MenuScreen2 to MenuScreen2.selectCurrent, so a
 * menu command can act on that screen's current entry without holding any state of its own.
 */
package game.dorrara;

public final class BackCommandListener implements Action {
   private MenuScreen2 target;

   public BackCommandListener(MenuScreen2 actionCtx) {
      this.target = actionCtx;
   }

   public final void perform() {
      MenuScreen2.selectCurrent(this.target);
   }

   /**
    * Maps keys 1 through 5 to themselves and every other key, including 0 and negatives, to 0.
    */
   private static int pickValue(int index) {
      switch(index) {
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
