/*
 * Command whose execute does nothing; its constructor also ignores the BoardUpdater passed in.
 */
package game.dorrara2;

public final class EmptyTask2 implements Command2 {

   public EmptyTask2(BoardUpdater menu) {
   }

   public final void execute() {
   }

   private static int normalizeCode(int code) {
      switch(code) {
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
