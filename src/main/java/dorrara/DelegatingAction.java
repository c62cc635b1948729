/*
 * Action that forwards execution to Board2.activate with the board given at construction.
 */
package dorrara;

public final class DelegatingAction implements Action {
    private Board2 target;

    public DelegatingAction(Board2 target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        Board2.activate(target);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int lookupIndex(int value) {
        switch(value) {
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
