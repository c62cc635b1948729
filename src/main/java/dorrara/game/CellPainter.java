/*
 * Paints one cell of an 18-pixel grid. perform turns the linear index into a column and a row from
 * target.columns and passes that pixel origin to GameState3.paintCell.
 */
package dorrara.game;

public final class CellPainter implements Action {
	private GameState3 target;
	private final Item4 layer;
	private final int index;

	public CellPainter(final GameState3 target, final Item4 layer, final int index) {
		this.target = target;
		this.layer = layer;
		this.index = index;
	}

	public final void perform() {
		// For columns 5 and index 7 this gives column 2 and row 1, so x is 36 and y is 18. columns
		// must not be 0.
		GameState3.paintCell(this.target, this.layer,
				this.target.surface, (this.index % this.target.columns) * (277 - 259),
				(this.index / this.target.columns) * (367 - 213 ^ 0x88));
	}

	private static int pickOffset(final int i) {
		switch (i) {
			case 1:
				return 0x45 ^ 0x44;
			case 2:
				return 562 - 451 ^ 0x6d;
			case 3:
				return 0x207 ^ 0x204;
			case 4:
				return 0x117 ^ 0x113;
			case 5:
				return 0x36a ^ 0x36f;
			default:
				return 706 - 706;
		}
	}
}
