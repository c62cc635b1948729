/*
 * A command whose execute does nothing; the constructor takes a PageListScreen but keeps no
 * reference to it, so every instance behaves the same.
 */
package game.dorrara2;

public final class NoOpCommand implements Command2 {
   public NoOpCommand(PageListScreen screen) {
      super();
   }

   public final void execute() {
   }

   private static int pickValue(int index) {
      switch (index) {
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
