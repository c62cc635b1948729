/*
 * An Action whose run4 passes its stored MenuScreen and the current GameCanvas.hud.cursor to
 * MenuScreen.setCursorL, so triggering it hands the HUD's cursor value to that screen.
 */
package game.dorrara8;

public final class ClickHandler implements Action {
    private MenuScreen screen;

    public ClickHandler(final MenuScreen screen) {
        this.screen = screen;
    }

    public final void run4() {
        MenuScreen.setCursorL(this.screen, GameCanvas.hud.cursor);
    }

    private static int normalizeIndex(int i) {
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
