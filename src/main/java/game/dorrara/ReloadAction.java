/*
 * Restarts a game canvas when performed: it resets the canvas, clears its done flag and fetches
 * fresh idle, retry and menu buttons from GameCanvas's static getters.
 */
package game.dorrara;

public final class ReloadAction implements Action {

    private GameCanvas screen;

    public ReloadAction(GameCanvas screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.reset();
        // Cleared after reset, so the flag ends up false whatever reset leaves in it.
        screen.done = false;
        screen.idle = GameCanvas.getIdleButton(screen);
        screen.retry = GameCanvas.getRetryButton(screen);
        screen.menu = GameCanvas.getMenuButton(screen);
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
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
