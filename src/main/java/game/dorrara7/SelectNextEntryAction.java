/*
 * Passes the selected item of the owner's current tab to onPurchase, doing nothing when no item is
 * selected.
 */
package game.dorrara7;

import java.util.Vector;

public final class SelectNextEntryAction implements Command2 {

    
    public SelectNextEntryAction(MenuCommandHandler holder) {
      this.holder = holder;
   }

    public final void run3() {
      // A negative selectedIndex means no selection; without this return, elementAt would throw on
      // the negative index.
      if(this.holder.owner.selectedIndex < 0) {
         return;
      }

      // tabItems holds one Vector per tab: getTabIndex picks the owner's tab and selectedIndex the
      // item in it, while 380 ^ 380 passes 0 as the first argument.
      this.holder.owner.onPurchase(380 ^ 380, (ItemInfo5)((Vector)MenuScreen2.tabItems.elementAt(MenuScreen2.getTabIndex(this.holder.owner))).elementAt(this.holder.owner.selectedIndex));
   }

    private MenuCommandHandler holder;
    private static int mapCode(int code) {
        switch(code) {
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
