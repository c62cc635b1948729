/*
 * Action that looks up the owner's current page in MenuScreen.pageLists and passes the entry at
 * the owner's selected index to owner.selectItem with 1. A negative index means nothing is
 * selected, and it returns at once. The owner is read through task.handler.owner on each call.
 */
package dorrara.game;

import java.util.Vector;

public final class SelectItemCommand implements Action {

    public final void perform() {
        // Ensure selected index is valid
        if (this.task.handler.owner.selectedIndex < 0)
            return;

        // Retrieve the InventoryItem from the currently active page
        int page = MenuScreen.pageOf(this.task.handler.owner);
        // pageLists holds one Vector per page; selectedIndex must lie within that page's Vector,
        // or elementAt throws.
        InventoryItem item = (InventoryItem) ((Vector) MenuScreen.pageLists.elementAt(page))
                .elementAt(this.task.handler.owner.selectedIndex);

        this.task.handler.owner.selectItem(1, item);
    }

    public SelectItemCommand(ShowInfoTask task) {
        this.task = task;
    }

    private ShowInfoTask task;

    /**
     * Any key from 1 to 5 is returned as is; all others give 0.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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
