/*
 * Ends an OptionMenu interaction as an Action: it clears busy, resets index to 0 and closes the
 * open dialog through Game.closeDialog.
 */
package game.dorrara5;

public final class ResetStateCommand implements Action {

    private OptionMenu state;

    public ResetStateCommand(OptionMenu state) {
        this.state = state;
    }

    public final void execute() {
        // Both fields are reset before the dialog closes, so the menu starts fresh at entry 0.
        state.busy = false;    
        state.index = 0;
        Game.closeDialog();
    }

    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

}
