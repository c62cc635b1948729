/*
 * Action that puts a slot's item back: the ItemRecord with the slot's typeId gains one quantity
 * and the slot leaves the board.
 */
package game.dorrara4;

public final class RemoveItemAction2 implements Action {
    private final Slot item;
    private Board owner;

    public RemoveItemAction2(Board owner, Slot item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        ItemRecord record = ItemRecord.findByTypeId(item.typeId);
        record.quantity++;
        owner.slots.removeElement(item);
    }
}
