/*
 * Draws one cell of a Board2 grid in row-major order. An Item gets its full description drawn, and
 * any other element must be a Record. For example, with 4 columns and a cellSize of 30, index 6
 * lands at (60, 30).
 */
package dorrara;

public final class ElementDrawTask implements Action {
	private final int index;

	private Board2 board;

	public ElementDrawTask(Board2 owner,int index) {
		this.board = owner;
		this.index=index;
	}
	public final void run() {
		if (board.elements.elementAt(index) instanceof Item) {
			Board2.drawDescription(board, ((Item) board.elements.elementAt(index)).describeFull(), (index % board.columns)
					* board.cellSize, index / board.columns * board.cellSize);
		} else {
			board.drawRecord((Record) board.elements.elementAt(index), (index % board.columns) * board.cellSize, index / board.columns
					* board.cellSize);
		}
	}
	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int selectBase(int a) {
		switch (a) {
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
