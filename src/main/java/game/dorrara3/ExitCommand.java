/*
 * Implements Action so that running it resets the given BoardScreen and then shows that screen's
 * overlay; the private exitCode helper returns 1 through 5 unchanged and 0 for anything else.
 */
package game.dorrara3;

public final class ExitCommand implements Action {
    private BoardScreen screen;

    public ExitCommand(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        this.screen.reset();
        this.screen.overlay.show();
    }

    private static int exitCode(int i) {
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
        }
        return 0;
    }
}
