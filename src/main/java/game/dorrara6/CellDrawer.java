/*
 * Action that, when run, places the item's code on the state's grid at the pixel corner of a cell
 * index, with 18-pixel cells filled row by row.
 */
package game.dorrara6;

public final class CellDrawer implements Action {
	private GameState3 state;
	private final ItemRecord record;
	private final int index;

	public CellDrawer(GameState3 gameState, ItemRecord item, int cellIndex) {
		state = gameState;
		record = item;
		index = cellIndex;
	}

	public final void run2() {
		// Column is index modulo columnCount and row is the quotient; for example index 7 with 4
		// columns gives column 3 and row 1, so x is 54 and y is 18.
		state.placeItem(record.code,
				index % state.columnCount * 18,
				index / state.columnCount * 18);
	}

	private static int pickValueE(int value) {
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
