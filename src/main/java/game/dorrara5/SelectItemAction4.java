/*
 * Confirms the menu's currently selected item with mode 2 when executed.
 */
package game.dorrara5;

import java.util.Vector;

public final class SelectItemAction4 implements Action {
	private MainMenuAction3 controller;

	public SelectItemAction4(final MainMenuAction3 controller) {
		this.controller = controller;
	}

	public final void execute() {
		// Picks the item list for the menu's current tab from MenuScreen2.itemLists, then the
		// element at selectedIndex. Both indices must be in range, or elementAt throws.
		controller.menu.confirmItemAction(2, ( ItemInfo2) ((Vector) MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(controller.menu)))
			.elementAt(controller.menu.selectedIndex));
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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
