/*
 * An Action whose execute only calls activateSelected on the Screen passed to its constructor, so
 * the action can be handed around in place of that screen.
 */
package game.dorrara4;

public final class FlushAction3 implements Action {
   private Screen owner;

   public FlushAction3(Screen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.activateSelected();
   }

   private static int indexOrZero(int index) {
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
