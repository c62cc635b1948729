/*
 * Action that backs a GameScreen3 out one step. If a dialog is open, it only closes the dialog.
 * Otherwise it clears the marks, history, labels, options and detail, restores the saved state
 * from the initial state, resets the screen, and activates the main display. It then returns the
 * screen to page 1 with offset 0, inactive.
 */
package game.dorrara6;

import java.util.Vector;

public final class ResetStateAction implements Action {
    private GameScreen3 screen;

    public ResetStateAction(GameScreen3 gamescreen3) {
        this.screen = gamescreen3;
    }

    public final void run2() {
        // The early return means a second call is needed to reset the screen after a dialog is
        // closed.
        if (this.screen.inDialog) {
            this.screen.closeDialog();
            return;
        }

        this.screen.marked.removeAllElements();
        this.screen.current = null;
        GameScreen3.savedState = this.screen.initialState;
        this.screen.reset();
        Game.display.activate();
        this.screen.history.removeAllElements();
        GameScreen3.setLabels(this.screen, (String[]) null);
        GameScreen3.setOptions(this.screen, (Vector) null);
        this.screen.detail = null;
        GameScreen3.cached = null;
        this.screen.offset = 0;
        this.screen.page = 1;
        this.screen.active = false;
    }

    private static int decodeKey(int i) {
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
