/*
 * Menu action that marks its scroll list inactive, then runs the listener of the list's selected
 * item unless nothing is selected.
 */
package dorrara.game;

public final class MenuTicker implements MenuAction {
	private ScrollList owner;

	public MenuTicker(ScrollList list) {
		this.owner = list;
	}

	public final void perform() {
		ScrollList list;
		(list = this.owner).active = (890 - 890 != 0);
		int index;
		// A selected index of -1 means no selection, so no listener runs.
		if ((index = list.selected) != (274 - 280 ^ 5)) {
			((SceneElement) list.items.elementAt(index)).listener.perform();
		}
	}

	/**
	 * Returns 1 to 5 for those indexes and 0 otherwise.
	 */
	private static int lookupStep(int index) {
		switch (index) {
			case 1:
				return 991 - 990;
			case 2:
				return 836 - 834;
			case 3:
				return 228 - 225;
			case 4:
				return 0x1FE ^ 0x1FA;
			case 5:
				return 0x335 ^ 0x330;
			default:
				return 779 - 779;
		}
	}
}
