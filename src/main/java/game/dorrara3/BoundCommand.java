/*
 * Menu action that keeps one board and one item from construction and, when run, passes that same
 * item to the board's applyItem.
 */
package game.dorrara3;

public final class BoundCommand implements MenuAction {
	private Board2 board;
	private final ItemEntry item;

	public BoundCommand(Board2 board, ItemEntry item) {
		this.board = board;
		this.item = item;
	}

	public final void run() {
		board.applyItem(item);
	}

	private static int slotConstant(int value) {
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
