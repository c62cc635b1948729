/*
 * Returns a listed item to stock: it raises the count of the ItemRecord matching the item's level
 * and removes the item from the board's listA.
 */
package game.dorrara5;

public final class RemoveItemTask implements Action {

    private Board owner;
    private final ValueRecord item;

    public RemoveItemTask(Board owner, ValueRecord item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        ItemRecord itemRecord;
        (itemRecord = ItemRecord.findByIndex(this.item.level)).count += 1;
        this.owner.listA.removeElement(this.item);
    }

    private static int pickCode(int value) {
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
        }
        return 0;
    }
}
