/*
 * Action that, when run, asks its board to show the name for the item's code at the x and y fixed
 * at construction.
 */
package game.dorrara6;

public final class PositionedAction implements Action {
	private Board board;
	private final ItemRecord record;
	private final int x;
	private final int y;

	public PositionedAction(Board owner, ItemRecord item, int posX, int posY) {
		board = owner;
		record = item;
		x = posX;
		y = posY;
	}

	public final void run2() {
		board.showUnitName(record.code, x, y);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for other values.
	 */
	private static int pickValueG(int value) {
		switch (value) {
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
