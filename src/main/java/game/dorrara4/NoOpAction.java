/*
 * Action that does nothing when executed. The constructor ignores its board argument, so this can
 * fill any place that needs an Action but has no work to do.
 */
package game.dorrara4;

public final class NoOpAction implements Action {
   public NoOpAction(TileBoard board) {
   }

   public final void execute() {
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 216 - 215;
      case 2:
         return 558 - 410 ^ 0x96;
      case 3:
         return 762 - 759;
      case 4:
         return 0x2be ^ 0x2ba;
      case 5:
         return 284 - 279;
      default:
         return 214 - 214;
      }
   }
}
