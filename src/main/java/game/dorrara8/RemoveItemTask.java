/*
 * Returns a picked slot: it adds one to the count of the record whose typeId lookup matches the
 * slot's flags, then drops the slot from the owner's pickedSlots.
 */
package game.dorrara8;

public final class RemoveItemTask implements Action {

    private final SlotData item;
    private GameScreen3 owner;

    public RemoveItemTask(final GameScreen3 owner, final SlotData item) {
        this.owner = owner;
        this.item = item;
    }

    public final void run4() {
        final RecordEntry entry = RecordEntry.findByTypeId(this.item.flags);
        final RecordEntry recordEntry = entry;
        // A null lookup result throws here before the removal, leaving the slot in place.
        // removeElement drops only the first occurrence.
        ++entry.count;
        this.owner.pickedSlots.removeElement(this.item);
    }

    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 0x130 ^ 0x131;
            }
            case 2: {
                return 336 - 288 ^ 0x32;
            }
            case 3: {
                return 604 - 163 ^ 0x1ba;
            }
            case 4: {
                return 622 - 165 ^ 0x1cd;
            }
            case 5: {
                return 272 - 171 ^ 0x60;
            }
            default: {
                return 270 - 270;
            }
        }
    }

}
