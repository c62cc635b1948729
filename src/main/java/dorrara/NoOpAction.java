/*
 * Action whose run5 does nothing; the constructor takes a menu screen but keeps no reference to
 * it.
 */
package dorrara;

public final class NoOpAction implements Action {

    public NoOpAction(MenuScreen j2) {
    }

    public final void run5() {
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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
