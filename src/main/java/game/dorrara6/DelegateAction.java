/*
 * Action that, when run, asks GameScreen.getScreen for the screen tied to its stored target and
 * calls that screen's onEnter.
 */
package game.dorrara6;

public final class DelegateAction implements Action {
   private GameScreen target;

   public DelegateAction(GameScreen target) {
      this.target = target;
   }

   public final void run2() {
      GameScreen.getScreen(this.target).onEnter();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int pick(int value) {
      switch(value) {
      case 1:
         return 186 - 185;
      case 2:
         return 549 - 82 ^ 0x1d1;
      case 3:
         return 0x309 ^ 0x30a;
      case 4:
         return 444 - 75 ^ 0x175;
      case 5:
         return 895 - 890;
      default:
         return 0x3a9 ^ 0x3a9;
      }
   }
}
