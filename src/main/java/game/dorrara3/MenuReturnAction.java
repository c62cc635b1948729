package game.dorrara3;

/**
 * Refreshes the parent view and closes the dialog.
 */
public final class MenuReturnAction implements Action {
    private Board2 panel;

    public MenuReturnAction(Board2 panel) {
        this.panel = panel;
    }

    public final void perform() {
        panel.parent.view.refresh();
        Game2.closeDialog();
    }
}
