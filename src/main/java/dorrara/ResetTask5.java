/*
 * Sends one packet with the local player's id, a byte of -1, a text field and the value 1. It then
 * clears the focused button.
 */
package dorrara;

public final class ResetTask5 implements Action {
	private GameScreen screen;

	public ResetTask5(GameScreen screen) {
		this.screen = screen;
	}

	public final void run5() {
		PacketSender.getInstance().sendShortByteUTFByte(this.screen.player.localPlayerId, (byte) (231 - 232), "", 31 - 30);
		Game.focusedButton = null;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 565 - 409 ^ 157;
		case 2:
			return 0x1cc ^ 0x1ce;
		case 3:
			return 334 - 331;
		case 4:
			return 393 - 389;
		case 5:
			return 0x36e ^ 0x36b;
		default:
			return 643 ^ 643;
		}
	}
}
