/*
 * Takes a slot out of the host state's list after adding one to the count of the ItemRecord whose
 * id equals the slot's row.
 */
package game.dorrara6;

public final class ListItemRemover implements Action {

    private GameState3 host;
    private final Slot item;

    public ListItemRemover(GameState3 state, Slot item) {
        this.host = state;
        this.item = item;
    }

    public final void run2() {
        int id = item.row;
        ItemRecord record = ItemRecord.findById(id);
        // Evaluates to 376 ^ 377 = 1. If findById returns null, the next line throws
        // NullPointerException and the slot stays in the list.
        int count = 773 - 397 ^ 0x179;
        record.count += count;
        host.slots.removeElement(item);
    }

    /**
     * Returns 1 to 5 for those tags and 0 for anything else.
     */
    private static int stepFor(int tag) {
        switch (tag) {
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
