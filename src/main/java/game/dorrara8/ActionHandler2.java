/*
 * Running this action hands control to the action of whichever labeled item is currently selected
 * in the shared paged grid state.
 */
package game.dorrara8;

public final class ActionHandler2 implements Action {
	private PagedGridScreen state;

	public ActionHandler2(final PagedGridScreen state) {
		this.state = state;
	}

	/**
	 * The selected index must lie inside the items vector, and the element there must be a
	 * LabeledItem.
	 */
	public final void run4() {
		((LabeledItem) this.state.items.elementAt(this.state.selectedIndex)).action.run4();
	}

	private static int mapSmallConstant(int value) {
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
