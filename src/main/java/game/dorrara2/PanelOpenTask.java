/*
 * Opens a new screen for the panel. A GameScreen is created and given layout mode 5 with the flag
 * off, and only then attached to the panel.
 */
package game.dorrara2;

public final class PanelOpenTask implements Action {
    private GameScreen2 panel;

    public PanelOpenTask(GameScreen2 panel) {
        this.panel = panel;
    }

    public final void execute() {
        GameScreen screen;
        (screen = new GameScreen()).setupLayout((byte) 5, false);
        screen.attach(this.panel);
    }

    private static int normalizeIndex(int value) {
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
