/*
 * An Action that keeps the Screen given at construction and passes it to the static Screen.close
 * each time perform() runs.
 */
package game.dorrara4;

public final class CloseCommand
implements Action {
   private Screen screen;

   public CloseCommand(Screen screen) {
      this.screen = screen;
   }

   @Override
   public final void perform() {
      Screen.close(this.screen);
   }
   /**
    * Identity for 1 to 5; any other input, including 0 or a negative, yields 0.
    */
   private static int mapIndexToCode(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }
}
