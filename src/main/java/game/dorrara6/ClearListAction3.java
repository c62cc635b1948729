/*
 * Calls onEnter on the list's overlay, empties the list's entries and then passes null to
 * clearOverlay.
 */
package game.dorrara6;

public final class ClearListAction3 implements Action {

    private ItemListScreen2 list;

    public ClearListAction3(ItemListScreen2 list) {
        this.list = list;
    }

    public final void run2() {
        // onEnter runs on the overlay fetched before clearOverlay receives null, and a null
        // overlay here throws NullPointerException.
        ItemListScreen2.getOverlay(this.list).onEnter();
        this.list.entries.removeAllElements();
        ItemListScreen2.clearOverlay(this.list, null);
    }

    private static int pickIndex(int choice) {
        switch (choice) {
            case 1:
                return ((216 - 215));
            case 2:
                return ((570 - 93) ^ 0x1df);
            case 3:
                return ((87 - 38) ^ 0x32);
            case 4:
                return ((472 - 170) ^ 0x12a);
            case 5:
                return ((0x32 ^ 0x37));
            default:
                return ((857 - 857));
        }
    }
}
