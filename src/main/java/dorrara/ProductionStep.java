/*
 * Action that moves one unit of a pending task into a colony's production queue, which is capped
 * at five records. Each run lowers task.count by one and removes the task from pendingTasks once
 * count reaches 0 or below. It then queues a Record built from slotB, with its flags set to slotA.
 */
package dorrara;

public final class ProductionStep implements Action {

    public ProductionStep(Board2 colony, SlotData task) {
        this.colony = colony;
        this.task = task;
    }

    public final void run5() {
        // With 5 records already queued (0x100 ^ 0x105), the call does nothing and count is left
        // unchanged.
        if (colony.productionQueue.size() < (0x100 ^ 0x105)) {
            task.count -= 284 - 283;
            if (task.count <= 0) {
                colony.pendingTasks.removeElement(task);
            }
            Record record = new Record(task.slotB);
            record.flags = task.slotA;
            colony.productionQueue.addElement(record);
        }
    }
    private Board2 colony;
    private final SlotData task;

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupSpeed(int slotIndex) {
        switch (slotIndex) {
            case 1:
                return 0x87 ^ 0x86;
            case 2:
                return 224 - 67 ^ 0x9f;
            case 3:
                return 149 - 146;
            case 4:
                return 3 ^ 7;
            case 5:
                return 566 - 69 ^ 0x1f4;
            default:
                return 541 - 541;
        }
    }
}
