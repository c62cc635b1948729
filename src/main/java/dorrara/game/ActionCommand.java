/*
 * Runs a menu action that submits the shared text dialog's input. A non-empty entry closes the
 * dialog, is applied to the session's grid view under the chosen action id, and then the item grid
 * list is redrawn.
 */
package dorrara.game;

public final class ActionCommand implements MenuAction {
    public ActionCommand(LoadShortsTask session, short[] actionIds, int actionIndex) {
        this.session = session;
        this.actionIds = actionIds;
        this.actionIndex = actionIndex;
    }

    public final void perform() {
        // An empty field does nothing and leaves the dialog open. The text is read again after
        // closeDialog, so closing must not clear it.
        if (!Game.textDialog.textField.getText().equals("")) {
            Game.closeDialog();
            LoadShortsTask holder;
            (holder = this.session).panel.gridView.applyInput(actionIds[actionIndex], Game.textDialog.textField.getText());
            ItemGrid.getInstance().view.list.refresh();
        }
    }

    private LoadShortsTask session;
    private final short[] actionIds;
    private final int actionIndex;

    /**
     * Returns subtype for 1 to 5 and 0 for anything else.
     */
    private static int getActionCode(int subtype) {
        switch (subtype) {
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
