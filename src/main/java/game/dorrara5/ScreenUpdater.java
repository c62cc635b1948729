/*
 * Action that applies pending input on the Canvas2 it was built with and then shows Game.display.
 */
package game.dorrara5;

public final class ScreenUpdater
implements Action {
    private Canvas2 game;

    public ScreenUpdater(Canvas2 game) {
        this.game = game;
    }

    public final void execute() {
        // Runs before show(), so whatever applyInputs changes is already in place when the display
        // is shown.
        this.game.applyInputs();
        Game.display.show();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexToDelta(int index) {
        switch (index) {
            case 1: {
                return 685 - 684;
            }
            case 2: {
                return 280 - 21 ^ 0x101;
            }
            case 3: {
                return 0xb9 ^ 0xba;
            }
            case 4: {
                return 540 - 71 ^ 0x1d1;
            }
            case 5: {
                return 406 - 64 ^ 0x153;
            }
        }
        return 276 - 276;
    }
}
