/*
 * Menu action that, when run, calls refresh on the owner of the MenuItemsBuilder given at
 * construction and holds no other state.
 */
package game.dorrara7;

// Menu item action: delegates to the owner's refresh.
public final class RefreshAction3 implements Command2 {
   public RefreshAction3(MenuItemsBuilder view) {
      this.view = view;
   }

   public final void run3() {
      // owner is read when run3 runs, not at construction, so the current owner at that moment is
      // the one refreshed.
      this.view.owner.refresh();
   }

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

   private MenuItemsBuilder view;
}
