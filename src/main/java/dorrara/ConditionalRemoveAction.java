/*
 * Action that applies the board's palette selection, but only when a palette exists and something
 * in it is selected.
 */
package dorrara;

public final class ConditionalRemoveAction implements Action {

	private Board board;

	public ConditionalRemoveAction(Board board) {
		this.board = board;
	}

	public final void run5() {
		if (Board.palette != null) {
			// A selection counts when the id differs from -1 or the index is 0 or more.
			if (Board.palette.selectionId != -1
					|| Board.palette.selectionIndex > -1) {
				Board.applySelection(board);
			}
		}
	}

	/**
	 * Returns i for 1 through 5 and 0 for anything else.
	 */
	private static int pickValue(int i) {
		switch (i) {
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
