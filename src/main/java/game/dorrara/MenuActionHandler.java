/*
 * Action that copies the HUD's current item count into the TabbedMenuScreen it was built for.
 */
package game.dorrara;

public final class MenuActionHandler implements Action {

	private TabbedMenuScreen owner;

	public MenuActionHandler(TabbedMenuScreen screen) {
		owner = screen;
	}

	public final void perform() {
		TabbedMenuScreen.setItemCount(owner, Game.hud.itemCount);
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int indexToValue(int i) {
		switch (i) {
		case 1: // '\001'
			return 1;

		case 2: // '\002'
			return 2;

		case 3: // '\003'
			return 3;

		case 4: // '\004'
			return 4;

		case 5: // '\005'
			return 5;
		}
		return 0;
	}
}
