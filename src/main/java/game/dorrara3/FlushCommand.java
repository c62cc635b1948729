/*
 * Lets an InventoryScreen be driven through the Action interface. The target is fixed at
 * construction, and each execute() makes one loadDetail() call on it.
 */
package game.dorrara3;

// Action that calls loadDetail() on the given InventoryScreen.
public final class FlushCommand implements Action {
    private InventoryScreen target;

    public FlushCommand(InventoryScreen target) {
        this.target = target;
    }

    public final void execute() {
        target.loadDetail();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other step.
     */
    private static int valueForStep(int step) {
        switch (step) {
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
