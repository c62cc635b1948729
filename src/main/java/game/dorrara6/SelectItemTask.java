/*
 * Action that asks the owner of an OptionsMenuAction to confirm purchase of the Item at
 * selectedIndex within the MenuScreen3.tabs Vector picked by the owner's current tab.
 */
package game.dorrara6;

import java.util.Vector;

public final class SelectItemTask implements Action {

    private OptionsMenuAction listModel;

    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    public SelectItemTask(OptionsMenuAction listModel) {
        this.listModel = listModel;
    }

    public final void run2() {
        // A negative index means there is no selection; a non-negative index at or past the tab's
        // size makes elementAt throw ArrayIndexOutOfBoundsException.
        if (this.listModel.owner.selectedIndex < 0) {
            return;
        }
        this.listModel.owner.confirmPurchase(0,
                (Item) (((Vector) MenuScreen3.tabs
                        .elementAt(MenuScreen3.getTab(this.listModel.owner)))
                        .elementAt(this.listModel.owner.selectedIndex)));
    }
}
