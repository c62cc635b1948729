/*
 * Action whose execute calls show on the view of the stored GameScreen2; the view is read when
 * execute runs.
 */
package game.dorrara3;

public final class RefreshTask7 implements Action {
	private GameScreen2 screen;

	public RefreshTask7(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.view.show();
	}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int value) {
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
