/*
 * Action that sets Game.loaded to null when executed. The ScoreDialogTask passed to the
 * constructor is ignored, so instances hold no state.
 */
package game.dorrara5;

public final class WindowClearAction implements Action {

    public WindowClearAction(ScoreDialogTask task) {
    }

    public final void execute() {
        Game.loaded = null;
    }

    private static int pickSwitchValue(int selector) {
        switch (selector) {
            case 1:
                return 881 - 414 ^ 0x1d2;
            case 2:
                return 257 - 255;
            case 3:
                return 0x1f9 ^ 0x1fa;
            case 4:
                return 0x3c6 ^ 0x3c2;
            case 5:
                return 613 - 453 ^ 0xa5;
            default:
                return 0x313 ^ 0x313;
        }
    }
}
