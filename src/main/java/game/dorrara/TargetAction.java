/*
 * Updates the target's sub-screen once, resets the target and then clears its done flag.
 */
package game.dorrara;

public final class TargetAction implements Action {
   private GameScreen target;

   public TargetAction(GameScreen target) {
      this.target = target;
   }

   public final void perform() {
      this.target.subScreen.update();
      this.target.reset();
      // Set after reset, so done ends up false whatever reset leaves in it.
      this.target.done = false;
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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
