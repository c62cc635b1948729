/*
 * Action that, when run, passes the screen it was given at construction to GameState3.closeScreen.
 */
package game.dorrara8;

public final class ScreenCloseCommand implements Action {

    private GameState3 screen;

    public ScreenCloseCommand(GameState3 screen) {
        this.screen = screen;
    }

    public final void run4() {
        GameState3.closeScreen(this.screen);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int pickFlag(int index) {
        switch (index) {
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
        }
        return 0;
    }
}
