/*
 * Action that draws an item's compact description at the board cell named by the board's posY,
 * which is read when the action runs.
 */
package game.dorrara8;

public final class DrawItemAction implements Action {
	private Board grid;
	private final GameItem item;

	public DrawItemAction(Board grid, GameItem item) {
		this.grid = grid;
		this.item = item;
	}

	public void run4() {
		// posY is used as a linear cell index: x is posY % mapWidth * 18 and y is posY / mapWidth
		// * 18.
		Board.drawItemAt(this.grid, this.item.describeCompact(), this.grid.posY % this.grid.mapWidth * 18, this.grid.posY / this.grid.mapWidth * 18);
	}

	
	@SuppressWarnings("unused")
	private static int pickDrawCode(int code) {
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
