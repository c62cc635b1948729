/*
 * Action that, when run, passes the Board2 it was given at construction to the static Board2.exit.
 */
package dorrara;

public final class ScreenExitAction implements Action {

    private Board2 screen;

    public ScreenExitAction(Board2 screen) {
        this.screen = screen;
    }

    public final void run5() {
        // The screen is fixed at construction, so every run of this instance exits the same board.
        Board2.exit(screen);
    }
    
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int soundCode(int shu) {
        switch (shu) {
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
