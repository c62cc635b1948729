/*
 * Menu callback that moves an item into the board's base item list. It appends the item, clears
 * the slot under the board's cursor, and asks the board to lay itself out again.
 */
package dorrara.game;

public final class AddItemAction implements MenuAction {
private final InventoryItem item;
    private Board owner;

    public AddItemAction(Board owner, InventoryItem item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * The slot cleared is the one at the board's cursor at the moment run is called, after the
     * item has already been appended.
     */
    public final void run() {
        this.owner.baseItems.addElement(this.item);
        Board.getSlots(this.owner)[this.owner.cursor] = null;
        this.owner.resetLayout(-1);
    }
    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 and 9 gives 0.
     */
    private static int selectCodeL(int code7) {
        switch(code7){
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
