/*
 * Action whose update only asks the shared game screen to refresh; the menu passed to the
 * constructor is not kept.
 */
package game.dorrara4;

public final class ScreenUpdater implements Action {
    public ScreenUpdater(ListMenu menu) {
    }

    public final void update() {
        Game3.gameScreen.refresh();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int rangeOrZero(int value) {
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
