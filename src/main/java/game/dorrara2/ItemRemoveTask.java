/*
 * Removes an item from a board: it records the item in removedItems, clears the board's current
 * slot, and then refreshes the board with -1.
 */
package game.dorrara2;

public final class ItemRemoveTask implements Command2 {

	private Board menu;
	private final Unit item;

	private static int mapIndex(int value) {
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
		}
		return 0;
	}

	public ItemRemoveTask(Board menu, Unit item) {
		this.menu = menu;
		this.item = item;
	}

	public final void execute() {
		menu.removedItems.addElement(item);
		Board.slotsOf(menu)[menu.slot] = null;
		menu.refresh(-1);
	}
}
