package game.dorrara5;

/**
 * Runs the board's right-hand item handler and then closes the current dialog.
 */
public final class RefreshAction
    implements Action {

    public RefreshAction(Board board) {
        owner = board;
    }

    public final void execute() {
        // The handler runs while the dialog is still open. The dialog closes only after the
        // handler returns.
        owner.rightItem.handler.execute();
        Game.closeDialog();
    }

    private Board owner;

    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}
