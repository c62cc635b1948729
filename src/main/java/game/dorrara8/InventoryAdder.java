package game.dorrara8;

/**
 * Adds an item to the board's inventory and empties the selected cell.
 */
public final class InventoryAdder implements Action {
    /** Parent board */
    private Board owner;
    /** Item to add */
    private final GameItem entry;

    /** Creates a new item-add action
     * @param owner the board
     * @param entry the item to add to inventory
     */
    public InventoryAdder(Board owner, GameItem entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /** Adds the item to the inventory, clears the selected cell and refreshes with -1
     */
    public final void run4() {
        owner.inventory.addElement(this.entry);
        Board.getCells(owner)[owner.selected] = null;
        owner.refreshSlot(-1);
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantE(int T) {
        switch(T) {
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
