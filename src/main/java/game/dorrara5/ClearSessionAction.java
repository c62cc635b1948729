/*
 * An Action that, when run, executes the handler attached to the board's rightItem and then closes
 * the open dialog.
 */
package game.dorrara5;

public final class ClearSessionAction implements Action {

    @Override
    public final void execute() {
        // The handler runs first, so any work it does happens while the dialog is still open.
        state.rightItem.handler.execute();
        Game.closeDialog();
    }

    public ClearSessionAction(Board2 board2) {
        state = board2;
    }
    private Board2 state;

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; for example, 7 gives 0.
     */
    private static int pickCode(int caseId) {
        switch (caseId) {
            default:
                return 0;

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
        }
    }

}
