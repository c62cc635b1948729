/*
 * Shows the item that is currently selected on the tabbed screen reached through owner.owner.
 */
package game.dorrara;

import java.util.Vector;

public final class SelectItemAction implements Action {

    private ScreenActions owner;
    public SelectItemAction(ScreenActions screenActions) {
        this.owner = screenActions;
    }

    @Override
    public final void perform() {
        // A negative selection means nothing is chosen, so nothing is shown.
        if (this.owner.owner.selected < 0) {
            return;
        }
        // tabItems holds one Vector per tab: the current tab index picks a Vector and selected
        // indexes into it, so tab 1 with selection 3 gives element 3 of the second Vector, shown
        // with first argument 0.
        this.owner.owner.showItem(0, (GameItem)((Vector)TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(this.owner.owner))).elementAt(this.owner.owner.selected));
    }

    private static int pickConstant(int shift) {
        switch (shift) {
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
