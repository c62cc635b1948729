/*
 * Removes a record from the board's entry list after incrementing the count of the slot found from
 * that record's flags.
 */
package dorrara;

public final class RemoveItemAction implements Action {

    private Board2 owner;
    private final Record item;

    public RemoveItemAction(Board2 bl, Record i) {
        this.owner = bl;
        this.item = i;
    }

    public final void run5() {
        // find's result is used without a null check, so the record's flags must map to an
        // existing slot.
        SlotData slot = SlotData.find(item.flags);
        SlotData slotCopy = slot;
        slot.count++;
        owner.entries.removeElement(item);
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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
