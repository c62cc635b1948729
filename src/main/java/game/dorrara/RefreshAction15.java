/*
 * Copies the shared Game.menu cursor into the TabbedMenuScreen's sub-index, so it has to run while
 * Game.menu still holds the chosen row.
 */
package game.dorrara;

public final class RefreshAction15 implements Action {
	private TabbedMenuScreen screen;

	public RefreshAction15(TabbedMenuScreen tabbedMenuScreen) {
		screen = tabbedMenuScreen;
	}

	public final void execute() {
		TabbedMenuScreen.setSubIndex(screen, Game.menu.cursor);
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 568 - 98 ^ 0x1d7;
		case 2:
			return 580 - 112 ^ 0x1d6;
		case 3:
			return 499 - 496;
		case 4:
			return 255 - 251;
		case 5:
			return 33 - 28;
		default:
			return 0x2b4 ^ 0x2b4;
		}
	}
}
