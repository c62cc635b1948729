/*
 * Places an item on a board at the grid cell given by a flat index, using the board's loaded data
 * and column count.
 */
package game.dorrara5;

public final class TileRenderTask implements Action {

	private Board map;
	private final ItemInfo2 item;
	private final int index;

	public TileRenderTask(Board map, ItemInfo2 item, int index) {
		this.map = map;
		this.item = item;
		this.index = index;
	}

	@Override
	public final void execute() {
		// Index 7 on a 5-column board is column 2, row 1, giving offsets 36 and 18 with 18-unit
		// cells.
		Board.placeItem(map, item, map.loaded, (index % map.columns) * 18, (index / map.columns) * 18);
	}

	private static int offsetFor(int offset) {
		switch (offset) {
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
