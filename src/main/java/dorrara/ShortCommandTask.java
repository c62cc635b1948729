/*
 * Sends the stored slot, with -1 as the second argument, through the game's command sender. It
 * then clears the focused button.
 */
package dorrara;

public final class ShortCommandTask implements Action {
	private GameScreen game;
	private final short slot;

	public ShortCommandTask(GameScreen game, short slot) {
		this.game = game;
		this.slot = slot;
	}

	public final void run5() {
		this.game.commandSender.sendCommand(this.slot, 646 - 647);
		Game.focusedButton = null;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 211 ^ 210;
		case 2:
			return 251 ^ 249;
		case 3:
			return 380 - 54 ^ 325;
		case 4:
			return 612 ^ 608;
		case 5:
			return 450 - 203 ^ 242;
		default:
			return 973 ^ 973;
		}
	}
}
