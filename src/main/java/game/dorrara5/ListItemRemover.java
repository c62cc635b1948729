/*
 * Running this Action removes one ValueRecord from a Board2's records and adds one to the count of
 * the ItemRecord found through that record's level.
 */
package game.dorrara5;

public final class ListItemRemover implements Action {

    // Object interaction
    private Board2 removeItem;

    // Object properties
    private final ValueRecord item;

    public ListItemRemover(Board2 removeItem, ValueRecord item) {
        this.removeItem = removeItem;
        this.item = item;
    }

    public final void execute() {
        // The lookup result is used directly, so the level must match an existing ItemRecord.
        ItemRecord def = ItemRecord.findByIndex(this.item.level);

        def.count += 1;

        // removeElement drops only the first equal entry; the count is raised before removal.
        this.removeItem.records.removeElement(this.item);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int validIndex(int i) {
        switch (i) {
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
