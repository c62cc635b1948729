/*
 * When executed, drops the game's current selection by setting Game.selection to null.
 */
package game.dorrara4;

public final class ClearSelectionAction implements Action
{
    public ClearSelectionAction(final DialogAction dialogAction1) {
    }

    public final void execute() {
        Game.selection = null;
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int smallIndex(final int n) {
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
