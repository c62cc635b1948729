/*
 * Action that applies the item currently selected in the list screen reached through
 * owner.parent.owner. It takes the category vector for that screen's tab, picks the element at
 * selectedIndex and passes it to applyItem with 1.
 */
package game.dorrara4;

import java.util.Vector;

public final class SelectItemAction2 implements Action {
    private ConfirmDialogAction owner;

    public final void perform() {
        // A negative selectedIndex means nothing is selected, so nothing is applied.
        if (this.owner.parent.owner.selectedIndex < 0) {
            return;
        }

        this.owner.parent.owner.applyItem(1, (Item4) ((Vector)ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(this.owner.parent.owner))).elementAt(this.owner.parent.owner.selectedIndex));
    }

    public SelectItemAction2(ConfirmDialogAction owner) {
        this.owner = owner;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int indexOrZero(int value) {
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
