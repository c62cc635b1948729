/*
 * An Action whose execute does nothing and which ignores the MenuScreen it gets, with a helper
 * that returns 1 to 5 unchanged and 0 for any other int.
 */
package game.dorrara5;

public final class EmptyCommand implements Action {

    public EmptyCommand(MenuScreen screen) {
    }

    public final void execute() {
    }

    private static int indexOrZero(int i) {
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
