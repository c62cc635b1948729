/*
 * Action that forwards each run4 to reload on the Board given at construction.
 */
package game.dorrara8;

public final class ReloadAction implements Action {
	private Board controller;

	public ReloadAction(Board controller) {
		this.controller = controller;
	}

	public final void run4() {
		this.controller.reload();
	}

	/**
	 * Returns i for 1 through 5 and 0 otherwise.
	 */
	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 862 - 394 ^ 0x1d5;
		case 2:
			return 0x30b ^ 0x309;
		case 3:
			return 0x260 ^ 0x263;
		case 4:
			return 127 - 123;
		case 5:
			return 475 - 408 ^ 0x46;
		default:
			return 0x158 ^ 0x158;
		}
	}
}
