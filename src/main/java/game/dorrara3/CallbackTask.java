/*
 * Action that, when executed, asks the stored board to select the stored item's id at the stored
 * index; all three values are fixed at construction.
 */
package game.dorrara3;

public final class CallbackTask implements Action {
	private Board2 board;
	private final ItemRecord item;
	private final int index;

	public CallbackTask(Board2 board, ItemRecord item, int index) {
		this.board = board;
		this.item = item;
		this.index = index;
	}

	public final void execute() {
		this.board.selectItem(this.item.itemId, this.index);
	}

	/**
	 * Returns 1 through 5 unchanged and every other value, including 0 and negatives, as 0; for
	 * example 7 gives 0.
	 */
	private static int indexOrZero(int value) {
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
