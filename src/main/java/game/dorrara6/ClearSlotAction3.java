/*
 * Action that, when run, clears Game.pendingAction; the constructor's argument is not kept.
 */
package game.dorrara6;

public final class ClearSlotAction3 implements Action {

    public ClearSlotAction3(DeferredAction2 deferred) {
    }

    public final void run2() {
        Game.pendingAction = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, so 7 gives 0.
     */
    private static int getSwitchValue(int i) {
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
