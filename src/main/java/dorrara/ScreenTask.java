/*
 * Menu action that opens whatever menu the screen has selected.
 */
package dorrara;

public final class ScreenTask implements Action {

    private GameMenuScreen screen;

    public ScreenTask(GameMenuScreen screen) {
        this.screen = screen;
    }

    public final void run5() {
        screen.openSelectedMenu();
    }
}
