/*
 * Resets its fortune wheel screen, calls onEnter on the game board singleton, then clears the
 * screen's finished flag.
 */
package dorrara;

public final class ReleaseHandler implements Action {
   private FortuneWheelScreen owner;

   public final void run5() {
      this.owner.reset();
      GameBoard.getInstance().onEnter();
      // finished is cleared last, after both reset and the board's onEnter have run.
      this.owner.finished = false;
   }

   public ReleaseHandler(FortuneWheelScreen owner) {
      this.owner = owner;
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
