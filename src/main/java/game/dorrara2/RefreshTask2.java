/*
 * Calls the login screen's onLogin when executed, so a login can be queued wherever a Command2 is
 * accepted.
 */
package game.dorrara2;

public final class RefreshTask2 implements Command2 {
    private LoginScreen screen;

    public RefreshTask2(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.onLogin();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int indexFor(int n) {
        switch (n) {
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
