/*
 * Action whose run2 asks the stored GameScreen3 to refresh.
 */
package game.dorrara6;

public final class RefreshAction12 implements Action {
	private GameScreen3 menu;

	public RefreshAction12(GameScreen3 menu) {
		this.menu = menu;
	}

	public final void run2() {
		menu.refresh();
	}

	/**
	 * Yields i for 1..5 and 0 for anything else.
	 */
	private static int indexOrZero(int i) {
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
