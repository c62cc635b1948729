/*
 * Sends one slot's `slotA` value, widened to an int, with a zero byte through the `EntityManager`
 * singleton. The board argument is not stored, only the slot.
 */
package dorrara;

public final class SlotWriteTask implements Action {
    private final SlotData slot;

    public SlotWriteTask(Board2 board, SlotData slot) {
        super();
        this.slot = slot;
    }

    public final void run5() {
        // `slotA` is read when the action runs, not when it is constructed.
        EntityManager.getInstance().sendShortByteFlush3((int)this.slot.slotA, (byte)0);
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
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
