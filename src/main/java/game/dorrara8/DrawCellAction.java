/*
 * Action that, when run, draws an item's compact description at a fixed board cell given by a
 * linear index.
 */
package game.dorrara8;

public final class DrawCellAction implements Action {
	private Board grid;
	private final GameItem item;
	private final int index;

	public DrawCellAction(Board grid, GameItem item, int index) {
		this.grid = grid;
		this.item = item;
		this.index = index;
	}

	public void run4() {
		// Column is index % mapWidth and row is index / mapWidth, each scaled by 18; with mapWidth
		// 10, index 23 draws at (54, 36).
		Board.drawItemAt(this.grid, this.item.describeCompact(), this.index % this.grid.mapWidth * 18, this.index / this.grid.mapWidth * 18);
	}

	
	@SuppressWarnings("unused")
	private static int pickCellCode(int code) {
		switch(code) {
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
