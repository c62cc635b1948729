/*
 * Action that calls confirmPurchase with 1 and the item the owner screen has selected, reaching
 * that owner through the dialog's screen.
 */
package game.dorrara6;

import java.util.Vector;

public final class SelectItemAction5 implements Action {
    private ConfirmDialogAction screen;

    public SelectItemAction5(ConfirmDialogAction screen) {
        this.screen = screen;
    }

    public final void run2() {
        // A negative selection means no item is chosen, so nothing happens.
        if (screen.screen.owner.selected < 0)
            return;
        // The item is taken from the tab Vector that MenuScreen3.getTab picks for the owner, at
        // the selected index.
        screen.screen.owner.confirmPurchase(1, (Item) ((Vector) MenuScreen3.tabs.elementAt(MenuScreen3.getTab(screen.screen.owner))).elementAt(screen.screen.owner.selected));
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int offset) {
        switch (offset) {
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
}
