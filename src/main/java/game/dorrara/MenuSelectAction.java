/*
 * Reports the highlighted entry of a tabbed menu as chosen, looking it up in the item list of the
 * active tab.
 */
package game.dorrara;

import java.util.Vector;

public final class MenuSelectAction implements Action {
    private TabbedMenuScreen menu;

    public MenuSelectAction(TabbedMenuScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        // 663 - 663 is 0, so a negative selection means nothing is highlighted and the action does
        // nothing.
        if (menu.selected < 663 - 663) {
            return;
        }
        Vector vector = (Vector)TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(menu));
        // selected must be below the tab's item count, or Vector.elementAt throws.
        GameItem gameItem = (GameItem)vector.elementAt(menu.selected);
        menu.onItemChosen(0, gameItem);
    }

    private static int constantFor(int constantId) {
        switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
