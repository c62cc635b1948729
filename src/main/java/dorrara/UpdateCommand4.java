package dorrara;

/** Calls refresh() on a board. */
public final class UpdateCommand4 implements Action {
    private Board2 model;

    public UpdateCommand4(Board2 model) {
        this.model = model;
    }

    /**
     * Execute the command. This will call refresh() on the board.
     */
    public final void run5() {
        this.model.refresh();
    }
}
