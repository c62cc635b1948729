/*
 * Action that holds one Screen and asks it to refresh each time it runs.
 */
package game.dorrara4;

/**
 * Task làm mới Screen.
 */
public final class FlushTask implements Action {

    private Screen screen;

    /**
     * The screen must be non-null by the time run is called, since run calls refresh on it
     * directly.
     */
    public FlushTask(Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.refresh();
    }

    /**
     * Returns x unchanged for 1 to 5 and 0 otherwise, so 7 gives 0.
     */
    private static int codeFor(int x) {
        switch (x) {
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
