/*
 * Action that switches a LoginScreen to its password field: run2 sets cursor to 1, turns the
 * username label flag off and the password one on, adopts the password field's engine and
 * refreshes the game.
 */
package game.dorrara6;

public final class StateInitializer implements Action {
	private LoginScreen context;

	public StateInitializer(LoginScreen context) {
		this.context = context;
	}

	public final void run2() {
		this.context.cursor = 0x52 ^ 0x53;
		this.context.username.label = (250 - 231 ^ 0x13) != 0 ? true : false;
		this.context.password.label = (238 - 187 ^ 0x32) != 0 ? true : false;
		this.context.engine = this.context.password.engine;
		Game.refresh();
	}

	/**
	 * Returns 1 through 5 unchanged and 0 otherwise.
	 */
	private static int mapValue(int value) {
		switch (value) {
		case 1:
			return 466 - 389 ^ 0x4c;
		case 2:
			return 261 - 4 ^ 0x103;
		case 3:
			return 493 - 490;
		case 4:
			return 0x28d ^ 0x289;
		case 5:
			return 0x26d ^ 0x268;
		default:
			return 404 - 404;
		}
	}
}
