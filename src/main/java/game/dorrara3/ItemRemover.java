/*
 * Removes an item from a menu. execute looks up the ItemRecord whose id is the item's second
 * field, changes that record's count by a constant, and then takes the item out of the menu's
 * items vector.
 */
package game.dorrara3;

public final class ItemRemover implements Action {
    private Board2 menu;
    private final PackedRecord item;

    public ItemRemover(Board2 menu, PackedRecord item) {
        this.menu = menu;
        this.item = item;
    }

    public final void execute() {
        // findById's result is used directly, so the item's second field must name an existing
        // record.
        ItemRecord record = ItemRecord.findById(this.item.second);
        ItemRecord record1 = record;
        record.count += 773 - 397 ^ 0x179;
        // Vector.removeElement drops only the first element equal to the item and leaves the
        // vector unchanged if none matches.
        this.menu.items.removeElement(this.item);
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 781 - 780;
            case 2:
                return 121 - 41 ^ 0x52;
            case 3:
                return 0x71 ^ 0x72;
            case 4:
                return 0xe ^ 0xa;
            case 5:
                return 0xf9 ^ 0xfc;
            default:
                return 354 - 180 ^ 0xae;
        }
    }
}
