/*
 * Command2 that passes the selected item of the host's current tab, together with option 2, to
 * that host's onPurchase.
 */
package game.dorrara7;

import java.util.Vector;

/**
 * Passes option 2 and the selected item of the current tab to the host screen.
 */
public final class SelectMenuItemAction implements Command2 {

    private MenuScreenAction host;

    public SelectMenuItemAction(MenuScreenAction host) {
        this.host = host;
    }

    public final void run3() {
        // tabItems holds one Vector per tab: the current tab picks the Vector, and selectedIndex
        // picks the item, which must be an ItemInfo5. Either index out of range throws
        // ArrayIndexOutOfBoundsException.
        host.host.onPurchase(2,
                (ItemInfo5) ((Vector) MenuScreen2.tabItems.elementAt(
                        MenuScreen2.currentTab(host.host)
                )).elementAt(host.host.selectedIndex));
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
