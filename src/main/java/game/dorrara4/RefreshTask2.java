/*
 * An Action that, when run, asks the ItemListScreen3 it was built with to rebuild its menu; it
 * stores and changes nothing else.
 */
package game.dorrara4;

public final class RefreshTask2 implements Action {

    private ItemListScreen3 target;

    public RefreshTask2(ItemListScreen3 parent) {
        this.target = parent;
    }

    public final void run() {
        target.buildMenu();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for every other step.
     */
    private static int pickRefreshStep(int step) {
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
