/*
 * Runs as an action with no effect: the constructor ignores its SetupCommand and run does nothing,
 * so running it leaves all state untouched.
 */
package game.dorrara3;

public final class NoOpAction2 implements Action {
    public NoOpAction2(SetupCommand setupCommand) {
    }

    public final void run() {
    }

    private static int normalizeIndex(int c) {
        switch (c) {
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
