/*
 * Action that, when run, drops the shared screen by setting the static GameState.currentScreen to
 * null; the world passed to the constructor is not kept.
 */
package game.dorrara4;

/**
 * Task xóa Screen hiện tại (gán null).
 */
public final class ClearScreenTask implements Action {

    public ClearScreenTask(GameWorld gameInstance) {
        // Constructor trống
    }

    @Override
    public final void run() {
        GameState.currentScreen = null;
    }

    /**
     * Maps 1 through 5 to themselves and any other value, such as 0 or 9, to 0.
     */
    private static int codeFor(int x) {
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
}
