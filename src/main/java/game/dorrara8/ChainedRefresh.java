/*
 * Action whose run4 refreshes the content shown in the worker's session view, then closes the
 * dialog.
 */
package game.dorrara8;

public final class ChainedRefresh implements Action {
    private SessionStepHandler worker;

    public ChainedRefresh(SessionStepHandler worker) {
        this.worker = worker;
    }

    public final void run4() {
        SessionStepHandler handler;
        (handler = this.worker).session.view.content.refresh();
        Game3.closeDialog();
    }
}
