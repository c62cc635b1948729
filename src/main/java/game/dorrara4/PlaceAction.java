/*
 * Places the item looked up by index onto a GameState3 board, at the cell given by a linear cell
 * index converted to pixels.
 */
package game.dorrara4;

public final class PlaceAction implements Action {
	private GameState3 board;
	private final int itemIndex;
	private final int cellIndex;

	public PlaceAction(GameState3 board, int itemIndex, int cellIndex) {
		this.board = board;
		this.itemIndex = itemIndex;
		this.cellIndex = cellIndex;
	}

	public final void run() {
		// The column is cellIndex % columns and the row is cellIndex / columns, each times 18.
		// With 5 columns, cell 7 gives (36, 18).
		GameState3.placeAt(board, GameState3.lookupItem(itemIndex),
				cellIndex % board.columns * 18, cellIndex / board.columns * 18);
	}

	private static int placeConstant(int i) {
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
