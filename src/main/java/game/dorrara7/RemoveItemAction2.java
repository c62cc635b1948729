package game.dorrara7;

public final class RemoveItemAction2 implements Command2 {
    private Board owner;
    private final ItemRecord item;

    public RemoveItemAction2(Board owner, ItemRecord item) {
        this.owner = owner;
        this.item = item;
    }

    public final void run3() {
        ItemSlot slot = ItemSlot.findByTypeId(this.item.level);
        slot.count += 1;
        this.owner.itemRecords.removeElement(this.item);
    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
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
