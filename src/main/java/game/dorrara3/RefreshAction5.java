/*
 * An action that calls refresh on the game screen it was built with each time it executes; the
 * private helper maps 1 to 5 to themselves and others to 0.
 */
package game.dorrara3;

public final class RefreshAction5 implements Action {
    private GameScreen target;

    public RefreshAction5(GameScreen screen) {
        target = screen;
    }

    public final void execute() {
        target.refresh();
    }

    private static int refreshConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
