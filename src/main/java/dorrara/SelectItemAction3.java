/*
 * Action that looks up the menu's selected item in the Vector for its current tab and passes it to
 * onItemSelected with 0.
 */
package dorrara;

import java.util.Vector;

public final class SelectItemAction3 implements Action {
    private GameMenuScreen menu;

    public SelectItemAction3(GameMenuScreen menu3) {
        menu = menu3;
    }

    public final void run5() {
        // A negative selectedIndex would make elementAt throw, so run5 returns early without
        // selecting anything.
        if(menu.selectedIndex < 0)
            return;
        Item item = (Item)((Vector)GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(menu))).elementAt(menu.selectedIndex);
        menu.onItemSelected(0, item);
    }

    private static int pickCount(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
