/*
 * Action that asks Board2 to refresh the board it was given.
 */
package game.dorrara5;

public final class SchedulerTask implements Action {

    private Board2 board;

    public SchedulerTask(Board2 board) {
        this.board = board;
    }

    public final void execute() {
        Board2.refresh(this.board);
    }
}
