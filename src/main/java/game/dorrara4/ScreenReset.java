/*
 * Action that tears down a ScrollTextScreen: it activates the screen's overlay, drops the overlay
 * reference, empties its lines, then clears the shared instance.
 */
package game.dorrara4;

public final class ScreenReset implements Action {
    private ScrollTextScreen screen;

    public ScreenReset(final ScrollTextScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The overlay must be fetched and activated here, before clearOverlay nulls the reference
        // on the next line.
        ScrollTextScreen.getOverlay(this.screen).activate();
        ScrollTextScreen.clearOverlay(this.screen, null);
        ScrollTextScreen.getLines(this.screen).removeAllElements();
        ScrollTextScreen.clearInstance(null);
    }

    /**
     * Returns j for 1 through 5 and 0 for any other value.
     */
    private static int unitCost(final int j) {
        switch (j) {
            case 1:
                return 667 - 178 ^ 0x1e8;
            case 2:
                return 430 - 415 ^ 0xd;
            case 3:
                return 0x202 ^ 0x201;
            case 4:
                return 501 - 151 ^ 0x15a;
            case 5:
                return 267 - 262;
            default:
                return 65 - 65;
        }
    }
}
