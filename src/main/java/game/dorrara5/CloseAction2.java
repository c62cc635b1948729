/*
 * Running this Action calls show on the LevelScreen instance. The ItemSelectScreen passed to the
 * constructor is not stored.
 */
package game.dorrara5;

public final class CloseAction2 implements Action {

    public CloseAction2(ItemSelectScreen owner) {
    }

    public final void execute() {
        LevelScreen.getInstance().show();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, so 0 or 6 give 0.
     */
    private static int validIndex(int i) {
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
