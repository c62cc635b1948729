/*
 * Menu action whose execute does nothing; the constructor ignores the board it is given.
 */
package dorrara.game;

public final class NoOpCommand implements MenuAction {
    public NoOpCommand(Board board) {
    }

    public final void execute() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int indexOrZero(int value) {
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
