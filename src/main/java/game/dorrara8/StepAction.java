/*
 * Advances the login screen by one step when run.
 */
package game.dorrara8;

public final class StepAction implements Action {
	private LoginScreen screen;

	public StepAction(LoginScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run4() {
		this.screen.nextStep();
	}

	private static int indexOrZero(int state) {
		switch (state) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				// 0 ^ 5 is 5 and 276 ^ 276 is 0, so 1 to 5 return unchanged.
				return 0 ^ 5;
		}
		return 276 ^ 276;
	}
}
