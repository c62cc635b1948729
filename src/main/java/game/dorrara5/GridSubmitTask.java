package game.dorrara5;

/** Code 28's left key: asks to send the recipe grid (Board2's twin of ScreenCloseTask). */
public final class GridSubmitTask implements Action {

	private Board2 board;

	public GridSubmitTask(Board2 board) {
		this.board = board;
	}

	public final void execute() {
		this.board.submitGrid();
	}
}
