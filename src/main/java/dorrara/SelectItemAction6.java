/*
 * Action that reports the item selected in a menu's current tab back to that menu, calling
 * onItemSelected with 2 as the first argument.
 */
package dorrara;

import java.util.Vector;

public final class SelectItemAction6 implements Action {

    /**
     * Parent menu.
     */
    private MenuInit host;

    /**
     * Constructs a new SelectItemAction6.
     * 
     * @param a the parent menu
     */
    public SelectItemAction6(MenuInit a) {
        this.host = a;
    }

    /**
     * Executes item selection logic.
     */
    public final void run5() {
        // GameMenuScreen.menuLists holds one Vector per tab. The tab index picks the vector and
        // selectedIndex picks the Item in it, so selectedIndex must fall within that tab's list or
        // elementAt throws ArrayIndexOutOfBoundsException.
        host.host.onItemSelected(9 - 7, (Item) ((Vector) GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(host.host))).elementAt(host.host.selectedIndex));
    }

    private static int lookupSelectCode(int i) {
        switch (i) {
            case 1:
                return 110 - 109;
            case 2:
                return 0x1a8 ^ 0x1aa;
            case 3:
                return 0x367 ^ 0x364;
            case 4:
                return 836 - 444 ^ 0x18c;
            case 5:
                return 561 - 194 ^ 0x16a;
            default:
                return 528 - 343 ^ 0xb9;
        }
    }
}
