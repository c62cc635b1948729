/*
 * Action that keeps one GameScreen3 from construction and, when run, passes it to the static
 * GameScreen3.closeScreen, which decides what closing does.
 */
package game.dorrara8;

public final class CloseAction implements Action {
    private GameScreen3 target;

    public CloseAction(GameScreen3 target) {
        this.target = target;
    }

    public final void run4() {
        GameScreen3.closeScreen(target);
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
