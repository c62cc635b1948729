/*
 * Defers a login connection: execute calls connect on the LoginScreen captured when the task was
 * built.
 */
package game.dorrara2;

public final class ScreenStepTask implements Command2 {

    private LoginScreen screen;

    public ScreenStepTask(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.connect();
    }

    /**
     * Returns a fixed int for each index from one to five; any other index takes the default
     * branch.
     */
    private static int constantByIndex(int idx) {
        switch(idx) {
            case 1:
                return 381 - 35 ^ 0x15b;
            case 2:
                return 766 - 463 ^ 0x12d;
            case 3:
                return 321 - 259 ^ 0x3d;
            case 4:
                return 679 - 404 ^ 0x117;
            case 5:
                return 0x208 ^ 0x20d;
            default:
                return 0x14a ^ 0x14a;
        }
    }
}
