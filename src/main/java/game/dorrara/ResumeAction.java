/*
 * Ends a dialog player's busy state when executed: it clears the busy flag, puts the cursor back
 * at 0 and asks the game to refresh so the change is shown.
 */
package game.dorrara;

public final class ResumeAction implements Action {
    private DialogPlayer state;

    @Override
    public final void execute() {
        this.state.busy = false;
        this.state.cursor = (byte) 0;
        Game.refresh();
    }

    public ResumeAction(DialogPlayer state) {
        this.state = state;
    }

    private static int constantFor(int n) {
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
