/*
 * Menu action that passes its stored item to the owner's removeItem each time it is performed; the
 * owner does the actual removal.
 */
package dorrara.game;

public final class ItemRemoveAction implements MenuAction {
	private GameState3 owner;

	private final InventoryItem item;

	public ItemRemoveAction(GameState3 own, InventoryItem item) {
		owner = own;
		this.item = item;
	}

	public final void perform() {
		owner.removeItem(item);
	}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int i) {
		switch (i) {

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
}
