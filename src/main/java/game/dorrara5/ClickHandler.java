/*
 * Forwards a click to the menu screen, passing MenuScreen2.setTotalValue the value currently
 * selected in Game.hud; indexOrZero maps only 1 to 5 onto themselves.
 */
package game.dorrara5;

public final class ClickHandler implements Action {
	private MenuScreen2 menu;

	public ClickHandler(MenuScreen2 menu) {
		this.menu = menu;
	}

	public final void execute() {
		MenuScreen2.setTotalValue(this.menu, Game.hud.selected);
	}

	private static int indexOrZero(int index) {
		switch (index) {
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
