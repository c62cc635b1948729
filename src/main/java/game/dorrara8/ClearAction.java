/*
 * Action whose run sets the static GameCanvas.loaded to null; the GameScreen2 passed to the
 * constructor is ignored, so every instance behaves the same.
 */
package game.dorrara8;

public final class ClearAction implements Action {
    public ClearAction(GameScreen2 screen) {
    }

    public final void run4() {
        GameCanvas.loaded = null;
    }

    private static int indexOrZero(int i) {
        switch (i) {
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
