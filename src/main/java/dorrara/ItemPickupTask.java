/*
 * Action that moves one unit of an item from the inventory's source slots to its picked slots and
 * then refreshes the inventory. A source slot is dropped once its count reaches zero, and a picked
 * entry with the same slotA is incremented rather than duplicated.
 */
package dorrara;

public final class ItemPickupTask implements Action {

    private Board inventory;
    private final SlotData slot;

    public ItemPickupTask(Board taskA, SlotData slot) {
        this.inventory = taskA;
        this.slot = slot;
    }

    public final void run5() {
        --slot.count;
        // The right-hand expression is 0, so the slot leaves the list once its count is 0 or
        // below.
        if (slot.count <= ((2 ^ 1) & (224 - 224))) {
            inventory.sourceSlots.removeElement(slot);
        }
        int flag = 0;
        // The first picked entry with a matching slotA gets the unit, and the flag skips creating
        // a new entry.
        for (int idx = 0, size = inventory.pickedSlots.size(); idx < size; ++idx) {
            final SlotData data;
            if ((data = (SlotData) inventory.pickedSlots.elementAt(idx)).slotA == slot.slotA) {
                ++data.count;
                flag = 1;
                break;
            }
        }
        // With no match a new entry of count 1 is appended.
        if (flag == 0) {
            final SlotData data2 = new SlotData(slot.slotA);
            data2.count = 1;
            inventory.pickedSlots.addElement(data2);
        }
        inventory.refresh(-1);
    }
}
