/*
 * Action that forwards perform to the held CarouselScreen's submitInput, so that screen's input
 * submission can be used wherever an Action is expected.
 */
package game.dorrara3;

public final class DelegatingTask implements Action {
   private CarouselScreen screen;

   public DelegatingTask(CarouselScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.submitInput();
   }

   private static int normalizeIndex(int value) {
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
