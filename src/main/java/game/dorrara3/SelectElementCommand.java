/*
 * Confirms the currently selected item of the inventory view reached through the dialog's game.
 * With no selection it does nothing. Otherwise it fetches the item from the current tab's list and
 * hands it to confirmAction with 1.
 */
package game.dorrara3;

import java.util.Vector;

public final class SelectElementCommand implements Action {

    private ConfirmDialogAction owner;

    public SelectElementCommand(ConfirmDialogAction dialog) {
        this.owner = dialog;
    }

    public final void execute() {
        if (this.owner.game.view.selected < 0) {
            return;
        }
        // tabs holds one Vector per tab; getTab picks the vector, and selected indexes into it.
        this.owner.game.view.confirmAction(1,
                (ItemEntry) ((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab(this.owner.game.view)))
                        .elementAt(this.owner.game.view.selected));
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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
