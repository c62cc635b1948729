/*
 * Action that activates the screen's currently selected entry when executed.
 */
package game.dorrara2;

public final class FlushAction implements Action {
    private Screen screen;

    public FlushAction(Screen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.activateSelected();
    }
}
