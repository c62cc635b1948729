/*
 * Finds the item at the owner screen's selected index in the menu list for that screen's tab and
 * passes it to selectItem. When no row is selected, it does nothing.
 */
package dorrara;

import java.util.Vector;

/**
 * Task that handles selection in MenuCommandSetup.
 */
public final class ListSelectTask implements Action {

    /**
     * The list to handle selection for.
     */
    private MenuCommandSetup list;

    public ListSelectTask(final MenuCommandSetup list) {
        this.list = list;
    }

    public final void run5() {
        // A negative selectedIndex means no row is selected. Returning here keeps Vector.elementAt
        // from throwing on a negative index.
        if (this.list.owner.selectedIndex < 0) {
            return;
        }

        // menuLists is indexed by tab, and getTabIndex chooses the list that belongs to this
        // screen.
        final Vector menuItems = (Vector)GameMenuScreen.menuLists.elementAt(
                GameMenuScreen.getTabIndex(this.list.owner));
        final Item selectedItem = (Item)menuItems.elementAt(this.list.owner.selectedIndex);

        // The selected Item is passed along with a first argument of zero.
        this.list.owner.selectItem(0x37e ^ 0x37e, selectedItem);
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 0x262 ^ 0x263;
            }
            case 2: {
                return 522 - 520;
            }
            case 3: {
                return 0xfa ^ 0xf9;
            }
            case 4: {
                return 930 - 926;
            }
            case 5: {
                return 939 - 934;
            }
            default: {
                return 617 - 313 ^ 0x130;
            }
        }
    }
}
