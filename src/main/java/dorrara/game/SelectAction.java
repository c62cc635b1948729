/*
 * Passes the currently selected inventory item to the screen's handler.
 */
package dorrara.game;

import java.util.Vector;

public final class SelectAction implements MenuAction {

    private MenuScreen screen;

    public SelectAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // A negative index means nothing is selected; an index past the page's size would throw.
        if (this.screen.selectedIndex < 0) return;
        InventoryItem item = (InventoryItem) ((Vector) MenuScreen.pageLists.elementAt(MenuScreen.currentPage(this.screen))).elementAt(this.screen.selectedIndex);
        // 56 ^ 56 is 0.
        this.screen.handleItem(56 ^ 56, item);
    }
}
