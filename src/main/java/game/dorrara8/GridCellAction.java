/*
 * Converts a linear cell index into grid coordinates on the screen and passes them, with the item,
 * to GameScreen3.selectCell when the action runs.
 */
package game.dorrara8;

public final class GridCellAction implements Action {
	private GameScreen3 screen;
  private final GameItem item;
	private final int index;

	public GridCellAction(GameScreen3 screen, GameItem item, int index) {
		this.screen = screen;
		this.item = item;
		this.index = index;
	}

	@Override
	public void run4() {
		// Column is index modulo columns and row is index divided by columns, each scaled by 18;
		// index 7 with 5 columns gives column 2, row 1, so (36, 18).
		GameScreen3.selectCell(this.screen, this.item, this.screen.grid,
			(this.index % this.screen.columns) * 18, (this.index / this.screen.columns) * 18);
	}

	private static int indexOrZero(int value) {
		switch (value) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 6 ^ 2;
			case 5:
				return 5;
		}
		return 0;
	}
}
