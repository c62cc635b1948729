/*
 * Action that runs a GameCanvas's overlay action, resets the game and then clears the paused flag.
 */
package game.dorrara6;

public final class RetreatListener implements Action {

    private GameCanvas screen;

    public RetreatListener(final GameCanvas screen) {
        this.screen = screen;
    }

    public final void run2() {
        // Paused is cleared last, after the reset, so the game resumes only once resetGame has
        // returned.
        this.screen.overlay.run2();
        this.screen.resetGame();
        this.screen.paused = false;
    }

    private static int lookup(final int x) {
        switch (x) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
