package game.dorrara4;

/**
 * Action that closes the host panel.
 */
public final class ExitTask implements Action {

    private Board panel;

    public ExitTask(Board panel) {
        this.panel = panel;
    }

    public final void execute() {
        panel.closePanel();
    }
}
