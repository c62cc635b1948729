/*
 * Opens the shared info panel for one element of a list. The element at the stored index only
 * chooses the branch, while the separately stored item supplies the data. Mode 0 is used for an
 * `Item`'s `info`, and mode 2 for a `PlayerRecord`'s `kind`.
 */
package dorrara;

import java.util.Vector;

public final class ItemNotifyTask implements Action {
    private final Vector items;
    private final int index;
    private final Object item;

    public ItemNotifyTask(Board2 board, Vector items, int index, Object item) {
        super();
        this.items = items;
        this.index = index;
        this.item = item;
    }

    public final void run5() {
        if (this.items.elementAt(this.index) instanceof Item) {
            Game.display.infoPanel.open(((Item)this.item).info, 0, 0);
        } else {
            // Any element that is not an `Item` needs `item` to be a `PlayerRecord`; otherwise the
            // cast throws `ClassCastException`.
            Game.display.infoPanel.open(((PlayerRecord)this.item).kind, 2, 0);
        }

    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
        switch (i) {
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
