/*
 * Handles activation of the selected item in an item list. It finds the item in the active tab's
 * category and passes it to the list's click handler.
 */
package game.dorrara4;

import java.util.Vector;

public final class ItemActivateAction implements Action {
   private ItemListScreen3 list;

   public ItemActivateAction(ItemListScreen3 list) {
      this.list = list;
   }

   public final void run() {
      // A negative index means nothing is selected, so there is no item to look up.
      if (this.list.selectedIndex < 0) {
         return;
      }

      ShopItem item = (ShopItem)((Vector)ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(this.list))).elementAt(this.list.selectedIndex);
      // The first argument evaluates to 0.
      this.list.onItemClicked(1879 - 1879 ^ 11 - 11, item);
   }
}
