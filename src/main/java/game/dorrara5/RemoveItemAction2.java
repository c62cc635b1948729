/*
 * Action that moves an item to the board's floor list, clears the slot array entry at index
 * mapWidth, and sets the selection to -1.
 */
package game.dorrara5;

public final class RemoveItemAction2 implements Action {
    private Board2 owner;
    private final ItemInfo2 item;

    public RemoveItemAction2(Board2 owner, ItemInfo2 item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        this.owner.floorItems.addElement(this.item);
        Board2.slots(this.owner)[this.owner.mapWidth] = null;
        this.owner.selectIndex(258 - 259);
    }
}
