/*
 * Resets a ring screen. execute updates the screen's component, resets its state, then marks it
 * inactive.
 */
package game.dorrara4;

public final class ResetAction implements Action {
   private RingScreen screen;

   public ResetAction(RingScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // The component is updated before the state reset and the active flag is cleared last.
      this.screen.component.update();
      this.screen.resetState();
      this.screen.active = 772 - 772 != 0;
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 0x132 ^ 0x133;
      case 2:
         return 491 - 489;
      case 3:
         return 247 - 244;
      case 4:
         return 0x367 ^ 0x363;
      case 5:
         return 0x331 ^ 0x334;
      default:
         return 821 ^ 821;
      }
   }
}
