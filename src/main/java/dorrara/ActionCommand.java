/*
 * Action bound to a board, a slot and a cell position; when run it forwards the slot's slotA value
 * and the stored x and y to one of two board handlers, chosen by the shared static
 * Board2.viewMode.
 */
package dorrara;

public final class ActionCommand implements Action {

    private Board2 board;

    private final SlotData slot;

    private final int x;

    private final int y;

    public ActionCommand(Board2 b, SlotData slot, int x, int y) {
        this.board = b;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public final void run5() {
        // View modes 0 and 2 go to onSlotPrimary; every other mode, including 1, goes to
        // onSlotSecondary.
        if (Board2.viewMode == 0 || Board2.viewMode == 2) {
            board.onSlotPrimary(slot.slotA, x, y);
        } else {
            board.onSlotSecondary(slot.slotA, x, y);
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0, so codeFor(7) returns 0.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
