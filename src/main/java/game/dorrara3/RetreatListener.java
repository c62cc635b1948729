/*
 * Closes the overlay of the RadarScreen it holds, resets that screen and then sets its paused
 * flag.
 */
package game.dorrara3;

public final class RetreatListener
        implements Action {
    private RadarScreen screen;

    public final void run() {
        this.screen.overlay.close();
        this.screen.reset();
        // Both operands are fixed, so the expression is always false and the screen is unpaused.
        this.screen.paused = " ".length() != 0 && " ".length() == 0;
    }

    public RetreatListener(final RadarScreen screen) {
        this.screen = screen;
    }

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
