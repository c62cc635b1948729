/*
 * An Action that, when executed, closes the LoginScreen it was built with.
 */
package game.dorrara;

public final class CloseCommand implements Action {
	private LoginScreen menu;

	public CloseCommand(LoginScreen menu) {
		this.menu = menu;
	}

	public final void execute() {
		this.menu.close();
	}

	/**
	 * Returns index unchanged for 1 through 5 and 0 for any other value.
	 */
	private static int mapIndex(int index) {
		switch(index) {
			case 1:
				return 0x3b0 ^ 0x3b1;
			case 2:
				return 127 - 125;
			case 3:
				return 337 - 334;
			case 4:
				return 803 - 799;
			case 5:
				return 0x264 ^ 0x261;
			default:
				return 360 - 212 ^ 0x94;
		}
	}
}
