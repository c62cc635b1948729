/*
 * Stores a setup screen and an index and, when run, passes that index to the screen's begin
 * method.
 */
package game.dorrara4;

/** Deferred call of the screen's begin with the stored index. */
public final class DeferredRemove implements Action {

    private SetupScreen screen;
    private final int index;

    public DeferredRemove(SetupScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void run() {
        // Nothing is checked here, so whatever range begin accepts must be kept by the code that
        // builds this action.
        screen.begin(index);
    }

    private static int valueOrZero(int value) {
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
