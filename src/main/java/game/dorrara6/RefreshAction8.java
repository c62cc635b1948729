/*
 * Action that, when run, follows the chain from its SelectionTask through the state and owner to
 * the panel's button, refreshes that button, and then calls Game.resetAll.
 */
package game.dorrara6;

public final class RefreshAction8 implements Action {

   private SelectionTask owner;


   public RefreshAction8(SelectionTask owner) {
      this.owner = owner;
   }

   public final void run2() {
      SelectionTask action = this.owner;
      // Each link in this chain must be non-null when run2 is called, or a NullPointerException is
      // thrown before resetAll is reached.
      action.state.owner.panel.button.refresh();
      Game.resetAll();
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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
