/*
 * Menu action that either stops a pending wait on the screen or clears the screen's lists, lines,
 * entries and cached data and returns it to its start values.
 */
package game.dorrara3;

import java.util.Vector;

public final class ResetStateAction implements Action {
    private static int codeOf(int n) {
        switch (n) {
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

    private GameState3 screen;

    public ResetStateAction(GameState3 gameState3) {
        this.screen = gameState3;
    }

    public final void execute() {
        // While the screen is waiting, this press only stops the wait, and none of the state below
        // is reset.
        if (this.screen.waiting) {
            this.screen.stopWaiting();
            return;
        }
        this.screen.shownItems.removeAllElements();
        this.screen.selection = null;
        // Copies the screen's state into the static savedState before the resets below.
        GameState3.savedState = this.screen.state;
        this.screen.resetLayout();
        Game2.display.reset();
        this.screen.queuedItems.removeAllElements();
        GameState3.setLines(this.screen, (String[]) null);
        GameState3.setEntries(this.screen, (Vector) null);
        this.screen.detail = null;
        GameState3.sharedCache = null;
        this.screen.offset = 0;
        // The reset ends with offset 0, step 1 and changed false.
        this.screen.step = 1;
        this.screen.changed = false;
    }
}
