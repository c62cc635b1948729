/*
 * Action that passes perform on to onRegister of the LoginScreen given at construction.
 */
package dorrara.game;

public final class FlushAction implements Action {
	private LoginScreen screen;

	public FlushAction(LoginScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.onRegister();
	}

	/**
	 * Returns 1 through 5 unchanged and 0 otherwise.
	 */
	private static int pickScale(int i) {
		switch (i) {
			case 1:
				return 680 - 264 ^ 0x1a1;
			case 2:
				return 668 - 176 ^ 0x1ee;
			case 3:
				return 962 - 959;
			case 4:
				return 0x1c4 ^ 0x1c0;
			case 5:
				return 522 - 183 ^ 0x156;
			default:
				return 377 - 377;
		}
	}
}
