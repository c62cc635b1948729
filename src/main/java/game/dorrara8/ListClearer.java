package game.dorrara8;

/**
 * Closes an item list's overlay and empties the list
 */
public final class ListClearer implements Action {
    /** The item list to clear */
    private ItemList list;

    /**
     * Creates a new list clearing action
     * 
     * @param list the item list to clear
     */
    public ListClearer(ItemList list) {
        this.list = list;
    }

    /**
     * Calls onEnter on the list's overlay, removes all items and then
     * clears the overlay.
     */
    public final void run4() {
        ItemList.getOverlay(list).onEnter();
        list.items.removeAllElements();
        ItemList.setOverlayMenu(list, null);
    }

    /**
     * Constant lookup
     */
    private static int selectConstantC(int C) {
        switch(C) {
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
