/*
 * Running it finds the owner menu's current tab in MenuScreen3.tabs, takes the Item at that menu's
 * selected index, and hands it with code 2 to confirmPurchase.
 */
package game.dorrara6;

import java.util.Vector;

public final class SelectItemAction4 implements Action {

   private MainMenuAction owner;


   public SelectItemAction4(MainMenuAction owner) {
      this.owner = owner;
   }

   public final void run2() {
      this.owner.owner.confirmPurchase(2, (Item)((Vector)MenuScreen3.tabs.elementAt(MenuScreen3.getTab(this.owner.owner))).elementAt(this.owner.owner.selected));
   }
}
