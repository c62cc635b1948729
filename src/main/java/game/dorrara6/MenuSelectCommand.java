/*
 * Confirms a purchase of the item the menu has selected in its current tab.
 */
package game.dorrara6;

import java.util.Vector;

public final class MenuSelectCommand implements Action {
	private MenuScreen3 menu;

	public MenuSelectCommand(MenuScreen3 screen) {
		this.menu = screen;
	}

	public final void run2() {
		// A negative selected value means nothing is chosen, so run2 does nothing.
		if (this.menu.selected < 0) {
			return;
		}
		Item item = (Item) ((Vector) MenuScreen3.tabs.elementAt(MenuScreen3.getTab(this.menu)))
				.elementAt(this.menu.selected);
		this.menu.confirmPurchase(0, item);
	}

	private static int mapTab(int n) {
		switch (n) {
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
