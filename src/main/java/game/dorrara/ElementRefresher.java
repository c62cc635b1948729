/*
 * An Action that passes the owner screen's selected item to its handleAction. The index is the
 * static ItemListScreen2.selectedIndex, so it must lie within owner.items or elementAt throws.
 */
package game.dorrara;

public final class ElementRefresher implements Action {

    public ElementRefresher(ItemListScreen2 owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.handleAction(owner.items.elementAt(ItemListScreen2.selectedIndex));
    }

    /**
     * Returns 1 to 5 for inputs 1 to 5 and 0 otherwise.
     */
    private static int pickIndex(int value) {
        switch (value) {
            case 1:
                return 0x189 ^ 0x188;
            case 2:
                return 0x2ce ^ 0x2cc;
            case 3:
                return 0xf3 ^ 0xf0;
            case 4:
                return 139 - 135;
            case 5:
                return 0x226 ^ 0x223;
            default:
                return 0x179 ^ 0x179;
        }
    }

    private ItemListScreen2 owner;
}
