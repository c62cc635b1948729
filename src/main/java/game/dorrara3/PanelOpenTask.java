/*
 * Action that builds a fresh grid screen on every run, opens it with the arguments 5 and false,
 * and shows it over the stored game screen.
 */
package game.dorrara3;

public final class PanelOpenTask implements Action {
    private GameScreen panel;

    public PanelOpenTask(GameScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        GridScreen grid = new GridScreen();
        grid.open((byte) 5, false);
        grid.showScreen(panel);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexOrZero(int value) {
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
