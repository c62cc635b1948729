/*
 * Command that places an item's code into the grid context at a position derived from a row-major
 * cell index.
 */
package game.dorrara2;

public final class CellPlacer implements Command2 {
	public CellPlacer(GameContext grid, ItemRecord cell, int index) {
		this.grid = grid;
		this.cell = cell;
		this.index = index;
	}

	public final void execute() {
		// Column is index % columns and row is index / columns, each times 18; with 5 columns,
		// index 7 gives (36, 18).
		grid.placeCell(cell.code,
				this.index % grid.columns * (460-442),
				this.index / grid.columns * (365-347));
	}
	private GameContext grid;
	private final ItemRecord cell;
	private final int index;

    private static int mapCode(int code) {
		switch (code) {
			case 1: return 758-757 ;
			case 2: return 815-813 ;
			case 3: return 0x26f^0x26c ;
			case 4: return 989-985 ;
			case 5: return 654-649 ;
			default: return 727-268^0x1cb ;
		}
	}
}
