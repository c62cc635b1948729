/*
 * Closes the dialog for one window: it sends the window id together with -1 through the panel's
 * command sender without a flush, then clears Game3.dialog.
 */
package dorrara;

public final class CloseDialogTask implements Action {
    private GameScreen panel;
    /**
     * Set once at construction and sent on every run.
     */
    private final int windowId;

    public CloseDialogTask(final GameScreen panel, final int windowId) {
        this.panel = panel;
        this.windowId = windowId;
    }

    @Override
    public final void run5() {
        final GameScreen panel = this.panel;
        panel.commandSender.sendShortByteNoFlush(this.windowId, -1);
        Game3.dialog = null;
    }

    private static int pickIndex(final int value) {
        switch (value) {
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
