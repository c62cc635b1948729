/*
 * Resets the target game board and only then updates its overlay, so the overlay is updated after
 * the reset rather than before it.
 */
package dorrara.game;

public final class ResetAction3 implements Action {
   private GameBoard target;

   public ResetAction3(GameBoard target) {
      this.target = target;
   }

   public void perform() {
      this.target.reset();
      this.target.overlay.update();
   }

   private static int stepValue(int step) {
      switch(step) {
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
