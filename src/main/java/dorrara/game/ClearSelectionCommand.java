/*
 * Menu action whose execute drops the global selection by setting Game.selection to null; the
 * constructor does not keep its owner argument.
 */
package dorrara.game;

public final class ClearSelectionCommand implements MenuAction {
    public ClearSelectionCommand(ConfirmExitAction owner) {
    }

    public final void execute() {
        Game.selection = null;
    }

    /**
     * Maps 1 to 5 onto themselves and every other value to 0.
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
