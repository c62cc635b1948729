/*
 * Action that, when run, asks its game screen to show its options.
 */
package dorrara;

public final class ResumeAction implements Action {
    private GameScreen screen;

    public ResumeAction(final GameScreen screen) {
        this.screen = screen;
    }

    public final void run5() {
        this.screen.showOptions();
    }
}
