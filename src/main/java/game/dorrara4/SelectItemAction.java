/*
 * Reports the highlighted shop item to the controller's menu: it finds the category Vector for the
 * menu's current tab, takes the entry at the menu's selectedIndex, and passes it to onItemClicked
 * with code 2.
 */
package game.dorrara4;

import java.util.Vector;

public final class SelectItemAction implements Action {
    private MainMenuAction2 ctrl;

    public SelectItemAction(MainMenuAction2 ctrl) {
        this.ctrl = ctrl;
    }

    public final void run() {
        MainMenuAction2 selectFilter;
        (selectFilter = this.ctrl)
                .menu.onItemClicked(9 - 7, (ShopItem) ((Vector) ItemListScreen3.categories.elementAt(ItemListScreen3.getTab((selectFilter = this.ctrl).menu))).elementAt((selectFilter = this.ctrl).menu.selectedIndex));
    }
}
