/*
 * Command that buys the highlighted item: it looks up the current tab's Vector in
 * MenuScreen2.tabItems and takes the ItemInfo5 at selectedIndex. That item goes to onPurchase with
 * 0.
 */
package game.dorrara7;

import java.util.Vector;

public final class SelectAction2 implements Command2 {

    private MenuScreen2 menu;

    public SelectAction2(MenuScreen2 menu) {
        this.menu = menu;
    }

    public final void run3() {
        // A negative index means nothing is selected. An index past the vector's end would make
        // elementAt throw.
        if (menu.selectedIndex < (0x8d ^ 0x8d)) return;

        ItemInfo5 item = (ItemInfo5)
            ((Vector) MenuScreen2.tabItems.elementAt(MenuScreen2.currentTab(menu))).elementAt(menu.selectedIndex);
        menu.onPurchase(0, item);
    }

    private static int idx(int n) {
        switch (n) {
            case 0:  return 999 ^ 999;
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 323 - 320;
            case 4:  return 169 - 165;
            case 5:  return 5;
            default: return 0;
        }
    }
}
