/*
 * On execute, runs the handler of the owner's state.leftItem and then closes the dialog.
 */
package game.dorrara5;

public final class PauseAction implements Action {
   private ConnectAction2 owner;

   public PauseAction(ConnectAction2 gg) {
      this.owner = gg;
   }

   public final void execute() {
      ConnectAction2 gg = this.owner;
      // The handler runs first, so it still acts while the dialog is open. If it throws,
      // closeDialog is never reached.
      gg.state.leftItem.handler.execute();
      Game.closeDialog();
   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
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
