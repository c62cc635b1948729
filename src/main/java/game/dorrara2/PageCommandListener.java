/*
 * Command action that, when run, passes its stored BoardUpdater and the HUD's empty command to
 * BoardUpdater.setActiveChild; the constructor only keeps the updater, so every execute call makes
 * the same switch with the same arguments.
 */
package game.dorrara2;

public final class PageCommandListener implements Command2 {
    private BoardUpdater ballDisplay;

    public PageCommandListener(BoardUpdater ballDisplay) {
        this.ballDisplay = ballDisplay;
    }

    public final void execute() {
        BoardUpdater.setActiveChild(this.ballDisplay, Game3.hud.emptyCommand);
    }

    // Returns the value for 1..5, otherwise 0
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
