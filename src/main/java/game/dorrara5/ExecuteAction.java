/*
 * An Action that keeps the Context given at construction and calls its login method each time it
 * is executed.
 */
package game.dorrara5;

public final class ExecuteAction implements Action {
    private Context screen;

    public ExecuteAction(Context loginScreen) {
        this.screen = loginScreen;
    }

    /**
     * A null Context passed to the constructor only fails here, with a NullPointerException.
     */
    public final void execute() {
        this.screen.login();
    }

    private static int mapIndex(int i) {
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
