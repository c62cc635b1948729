/*
 * Shows the label that Resources.pickLabel returns for the stored index on the screen's target,
 * passing 500 as the last argument.
 */
package game.dorrara2;

public final class OpenScreenAction implements Command2 {

    public OpenScreenAction(GameScreen2 screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        GameScreen2.showLabel(screen.target, Resources.pickLabel(index), 500);
    }

    private GameScreen2 screen;
    private final int index;
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int codeOf(final int i) {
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
