/*
 * Moves a tile item on a Board2 to the grid cell named by a linear index.
 */
package game.dorrara3;

public final class MoveUnitCommand implements Action {
	private Board2 grid;
	private final ItemRecord tile;
	private final int index;

	public MoveUnitCommand(Board2 currentGrid, ItemRecord tile,
			int selectedUnit) {
		this.grid = currentGrid;
		this.tile = tile;
		this.index = selectedUnit;
	}

	/**
	 * The index becomes pixels on an 18-pixel grid: with 5 columns, index 12 is column 2, row 2,
	 * so (36, 36).
	 */
	public final void execute() {
		this.grid.moveTo(this.tile.itemId,
				(this.index % this.grid.columns) * 18, (this.index / this.grid.columns)
						* 18);
	}

	private static int selectConstant(int constantIndex) {
	    switch (constantIndex) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

}
