/*
 * Action that empties the stored board's list by delegating to Board2.clearList.
 */
package dorrara;

public final class ListClearAction implements Action {

	private Board2 board;

	public ListClearAction(Board2 board) {
		this.board = board;
	}

	public final void run5() {
		Board2.clearList(board);
	}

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
