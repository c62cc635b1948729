/*
 * Menu action that passes owner.onAction the owner's item at the shared static
 * ItemListScreen2.selectedIndex, which is read when the action runs.
 */
package dorrara.game;

public final class ElementDispatcher implements MenuAction {
	private ItemListScreen2 owner;

	public ElementDispatcher(ItemListScreen2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.onAction(this.owner.items.elementAt(ItemListScreen2.selectedIndex));
	}

	private static int normalizeIndex(int value) {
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
