/*
 * Action that resets the menu reached through the handler's session and view, then has the canvas
 * refresh.
 */
package game.dorrara8;

public final class ResetTask3
implements Action {
    private SessionStepHandler session;

    public ResetTask3(SessionStepHandler sessionStepHandler) {
        this.session = sessionStepHandler;
    }

    public final void run4() {
        // The reset comes first so the refresh shows the menu in its reset state.
        this.session.session.view.menu.reset();
        GameCanvas.refresh();
    }

    private static int indexToValue(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
