/*
 * Command that clears the game's current overlay by setting Game.overlay to null. The
 * DeferredAction2 given to the constructor is not stored.
 */
package game.dorrara2;

public final class ResetAction12 implements Command2 {
   public ResetAction12(DeferredAction2 source) {
   }

   public final void execute() {
      Game.overlay = null;
   }

   private static int intConstant(int value) {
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
