/*
 * Does nothing when executed; the constructor discards the screen passed to it.
 */
package game.dorrara5;

public final class NoopTask2 implements Action {
   public NoopTask2(MenuScreen2 statsScreen) {
   }

   public final void execute() {
   }

   /**
    * Maps 1 to 5 to themselves and any other value to 0.
    */
   private static int valueFor(int value) {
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
