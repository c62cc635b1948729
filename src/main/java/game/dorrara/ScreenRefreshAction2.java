/*
 * Defers a refresh of one Screen: execute passes the stored screen to the static Screen.refresh
 * rather than calling a method on it.
 */
package game.dorrara;

public final class ScreenRefreshAction2
implements Action {
    /**
     * Given at construction and never replaced; it is the argument for every refresh.
     */
    private Screen screen;

    public ScreenRefreshAction2(Screen entry) {
        this.screen = entry;
    }

    public final void execute() {
        Screen.refresh(this.screen);
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
