/*
 * Calls confirm on the wrapped Context each time the action runs.
 */
package game.dorrara5;

public final class ScreenRefreshTask3 implements Action {

	private Context screen;

	public ScreenRefreshTask3(Context screen) {
		this.screen = screen;
	}

	@Override
	public final void execute() {
		screen.confirm();
	}

	private static int switchValue(int value) {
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
				// 0x208 ^ 0x20d is 5, so case 5 returns its own value like the other cases.
				return 0x208 ^ 0x20d;
			default:
				return 0;
		}
	}
}
