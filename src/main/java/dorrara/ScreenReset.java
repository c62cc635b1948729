/*
 * Action whose run5 clears the game's overlay. The exit action passed to the constructor is not
 * stored, so instances hold no state.
 */
package dorrara;

public final class ScreenReset implements Action {
   public ScreenReset(ExitConfirmAction exitAction) {
   }

   public final void run5() {
      Game.overlay = null;
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 910 ^ 911;
         }
         case 2 -> {
            return 129 - 127;
         }
         case 3 -> {
            return 424 - 146 ^ 277;
         }
         case 4 -> {
            return 365 - 361;
         }
         case 5 -> {
            return 537 ^ 540;
         }
         default -> {
            return 678 - 278 ^ 400;
         }
      }
   }
}
