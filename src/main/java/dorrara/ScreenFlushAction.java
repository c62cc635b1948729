/*
 * Action that flushes a Board2 by passing the screen it was built with to Board2.flush.
 */
package dorrara;

public final class ScreenFlushAction implements Action {

   public ScreenFlushAction(Board2 screen) {
      this.screen = screen;
   }

   public final void run5() {
      Board2.flush(this.screen);
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for other input.
    */
   private static int caseToValue(int value) {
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

   private Board2 screen;
}
