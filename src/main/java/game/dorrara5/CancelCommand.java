/*
 * Action that runs the right soft-key handler of the bar reached through the owning command's host
 * hub, then clears all key states.
 */
package game.dorrara5;

public final class CancelCommand implements Action {
   private StateUpdateCommand owner;

   public CancelCommand(StateUpdateCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      ((SoftKeyBar) this.owner.host.hub).rightItem.handler.execute();
      // This runs after the handler, so no key stays set for the next update.
      Game.clearKeyStates();
   }

   // Maps 1..5 to itself and any other value to 0.
   private static int indexOrZero(int value) {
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
