/*
 * An Action that switches to the item selection screen and then clears the static LevelScreen
 * instance reference.
 */
package game.dorrara5;

public final class ShutdownAction implements Action {

    @Override
    public final void execute() {
        ItemSelectScreen.getInstance().show();
        // The reference is cleared after the switch, so later reads of LevelScreen.instance see
        // null.
        LevelScreen.instance = null;
    }

    /**
     * The level screen argument is not stored.
     */
    public ShutdownAction(LevelScreen levelscreen) {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, such as 0 itself.
     */
    private static int pickCode(int caseId) {
        switch (caseId) {
            default:
                return 0;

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
        }
    }

}
