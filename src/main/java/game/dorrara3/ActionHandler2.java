/*
 * Forwards activation to the action of the UiElement at the paged view's cursor.
 */
package game.dorrara3;

public final class ActionHandler2 implements Action {

	private PagedItemView model;

	public ActionHandler2(PagedItemView view) {
		this.model = view;
	}

	@Override
	public void execute() {
		((UiElement) this.model.items.elementAt(this.model.cursor)).action.execute();
	}

	// Unused: returns 1..5 unchanged, anything else as 0.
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
