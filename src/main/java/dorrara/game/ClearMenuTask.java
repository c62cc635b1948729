/*
 * Dismisses whatever popup is showing by clearing the game's active popup reference.
 */
package dorrara.game;

/**
 * MenuAction that closes the active popup.
 */
public final class ClearMenuTask implements MenuAction {

    @Override
    public final void execute() {
        // Setting the reference to null is all it takes; nothing else is torn down here.
        Game.activePopup = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other key.
     */
    private static int pickValue(int key) {
        switch (key) {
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
