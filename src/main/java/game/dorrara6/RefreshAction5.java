/*
 * Deferred action that opens the item menu of the stored MenuScreen3 when run.
 */
package game.dorrara6;

public final class RefreshAction5 implements Action {
    private MenuScreen3 target;

    public RefreshAction5(MenuScreen3 target) {
        this.target = target;
    }

    @Override
    public final void run2() {
        this.target.openItemMenu();
    }

    /**
     * Returns its argument for 1 through 5 and 0 otherwise.
     */
    private static int lookupConstant(int value) {
        switch (value) {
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
