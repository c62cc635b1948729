/*
 * Implements Command2 with an execute that has no effect and a constructor that ignores its
 * canvas; the private helper returns 1 through 5 unchanged and 0 otherwise.
 */
package game.dorrara2;

/**
 * Command that does nothing when executed.
 */
public final class NoOpListener implements Command2 {
    public NoOpListener(GameCanvas canvas) {
    }

    public final void execute() {
    }

    private static int lookupCode(int value) {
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
