/*
 * Opens the item selected in the menu screen reached through owner.context.owner, passing mode 1
 * to openItem.
 */
package dorrara;

import java.util.Vector;

public final class ShowItemDetailAction implements Action {
    private ShowItemInfoTask owner;
    public ShowItemDetailAction(ShowItemInfoTask owner) { this.owner = owner; }
    public final void run5() {
        final ItemMenuAction context;
        // A negative selectedIndex returns early; otherwise the item is taken from the Vector in
        // menuLists at that screen's tab index.
        if ((context = owner.context).owner.selectedIndex < 0) return;
        context.owner.openItem(1, (Item)((Vector)GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(context.owner))).elementAt(context.owner.selectedIndex));
    }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
