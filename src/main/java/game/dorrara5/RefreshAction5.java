/*
 * Only plays the cursor sound of the Screen given at construction.
 */
package game.dorrara5;

public final class RefreshAction5 implements Action {

    private Screen window;

    public RefreshAction5(Screen window) {
        super();
        this.window = window;
    }

    public final void execute() {
        this.window.playCursorSound();
    }
}
