/*
 * Action that clears the menu page's busy flag, sets its index back to 0 and asks the game to
 * refresh the screen.
 */
package dorrara;

public final class FlagResetAction implements Action {

	private MenuPage state;

	public FlagResetAction(MenuPage screen) {
		state = screen;
	}

	public final void run5() {
		state.busy = false;
		state.index = (byte) 0;
		Game.refreshScreen();
	}

	private static int pickValue(int i) {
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
			default:
				return 0;
		}
	}
}
