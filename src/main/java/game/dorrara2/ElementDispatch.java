/*
 * Passes the owning list view's currently selected item back to that view's onResult callback.
 */
package game.dorrara2;

/**
 * Dispatches list element selection to the parent view's callback.
 */
public final class ElementDispatch implements Command2 {
    private ItemListView owner;

    public ElementDispatch(ItemListView owner) {
        this.owner = owner;
    }

    public final void execute() {
        // selectedIndex is static on ItemListView, so one index is shared by all views.
        owner.onResult(owner.items.elementAt(ItemListView.selectedIndex));
    }

    private static int decodeSwitch(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
