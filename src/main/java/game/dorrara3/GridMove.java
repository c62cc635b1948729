/*
 * Places a sprite's cell on an 18-pixel grid when it runs as an action, turning a linear cell
 * number into a column and a row.
 */
package game.dorrara3;

public final class GridMove implements Action {
	private Board2 sprite;

	private final int index;

	private final int cell;

	public GridMove(final Board2 sprite, final int index, final int n) {
		this.sprite = sprite;
		this.index = index;
		this.cell = n;
	}

	@Override
	public final void run() {
		placeOnGrid();
	}

	public final void placeOnGrid() {
		// With 5 columns, cell 12 gives x = 12 % 5 * 18 = 36 and y = 12 / 5 * 18 = 36.
		Board2.placeSprite(this.sprite, Board2.cellAt(this.sprite, this.index), this.cell % this.sprite.columns
				* 18, this.cell
				/ this.sprite.columns
				* 18);
	}

	private static int lookupCode(final int n) {
		switch (n) {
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
