/*
 * Menu action tied to one game screen; running it sets that screen's grid view state to zero and
 * clears the shared Game3.loaded reference.
 */
package dorrara.game;

public final class CancelCommand implements MenuAction {

    private GameScreen2 screen;

    private static int mapIndex(int x) {
        switch (x) {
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

    public CancelCommand(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The screen given to the constructor must be non-null, because execute uses it without a
        // check.
        this.screen.gridView.setState((byte) 0);
        Game3.loaded = null;
    }
}
