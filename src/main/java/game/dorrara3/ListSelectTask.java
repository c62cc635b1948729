/*
 * Action that confirms the inventory entry selected by the builder's owner. It finds the owner's
 * tab vector through InventoryScreen.getTab, takes the element at the selected index and passes it
 * to confirmAction with 0.
 */
package game.dorrara3;

import java.util.Vector;

public final class ListSelectTask implements Action {
   private MenuBuilder builder;

   public ListSelectTask(MenuBuilder builder) {
      this.builder = builder;
   }

   public final void perform() {
      // A negative index means no selection, so nothing is confirmed.
      if (this.builder.owner.selected < 0) {
         return;
      }

      this.builder.owner.confirmAction(0, (ItemEntry)((Vector)InventoryScreen.tabs.elementAt(InventoryScreen.getTab(this.builder.owner))).elementAt(this.builder.owner.selected));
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
