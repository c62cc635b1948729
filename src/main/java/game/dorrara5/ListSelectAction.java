/*
 * Action that confirms the highlighted entry of a menu list: it finds the item vector for the
 * list's current tab in MenuScreen2.itemLists, takes the element at the selected index and passes
 * it to confirmItemAction with 0.
 */
package game.dorrara5;

import java.util.Vector;

public final class ListSelectAction implements Action
{
    private MenuScreen2 list;
    
    public ListSelectAction(final MenuScreen2 list) {
        this.list = list;
    }
    
    public final void execute() {
        // A negative index means nothing is selected, so nothing is looked up or confirmed.
        if (this.list.selectedIndex < 0) {
            return;
        }
        final ItemInfo2 selectedItem = (ItemInfo2) ((Vector)MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(this.list))).elementAt(this.list.selectedIndex);
        this.list.confirmItemAction(0, selectedItem);
    }
    
    private static int pickLevel(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }
}
