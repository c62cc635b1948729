/*
 * Places a tile's code into a grid at the pixel position of a cell index, with cells 18 pixels
 * apart.
 */
package game.dorrara2;

public final class MoveCellCommand implements Command2 {
	private GameState3 grid;
	private final ItemRecord tile;
	private final int index;
	
	public MoveCellCommand(final GameState3 grid, final ItemRecord tile, final int index) {
		this.grid = grid;
		this.tile = tile;
		this.index = index;
	}
	
	public final void execute() {
		// Column is index % columns and row is index / columns, each times 18. With 5 columns and
		// index 7 the target is (36, 18).
		this.grid.placeAt(this.tile.code, this.index % this.grid.columns * 18, this.index / this.grid.columns * 18);
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantI(int v) {
		switch (v) {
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
