/*
 * Draws one board tile onto the board's surface at the cell given by a row-major index over the
 * board's columns, with each cell 18 pixels square.
 */
package game.dorrara3;

public final class TileDrawTask implements Action {

	private final int index;
	private Board map;
	private final ItemEntry tile;

	public TileDrawTask(Board board, ItemEntry entry, int position) {
		map = board;
		tile = entry;
		index = position;
	}

	public final void run() {
		// With 10 columns, index 23 is column 3 and row 2, so x is 54 and y is 36; zero columns
		// would divide by zero.
		Board.drawTile(map, tile, map.surface, (50 + -32) * (index % map.columns), index / map.columns * (44 + -26));
	}

	private static int lookupOffset(int index) {
		switch (index) {
		case 1:
			return 361 + -360;
		case 2:
			return 1046 + -1044;
		case 3:
			return  181 + -178;
		case 4:
			return  - 383 + 387;
		case 5:
			return  780 + -775;
		}
		return 0;
	}

}
