/*
 * A command whose execute does nothing; its constructor takes a board updater but keeps no
 * reference to it.
 */
package game.dorrara2;

public final class NoopAction
implements Command2 {
    public NoopAction(BoardUpdater boardUpdater) {
    }

    @Override
    public final void execute() {
    }

    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int constantFor(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
