/*
 * Implements a reset: run clears Game2.loaded, shows the WorldScene singleton, and then
 * disconnects the NetworkConnection singleton, in that order.
 */
package game.dorrara3;

public final class ResetAction implements Action {
	/**
	 * The target screen is ignored. run works only on static and singleton state.
	 */
	public ResetAction(GameScreen target) {
	}

	public final void run() {
		Game2.loaded = null;

		WorldScene scene = WorldScene.getInstance();
		scene.show();

		NetworkConnection conn = NetworkConnection.getInstance();

		conn.disconnect();
	}

	private static int codeFor(int id) {
		switch (id) {
		case 1:
			return 631 - 630;
		case 2:
			return 183 - 153 ^ 28;
		case 3:
			return 0x322 ^ 0x321;
		case 4:
			return 0x316 ^ 0x312;
		case 5:
			return 851 - 846;
		default:
			return 0xc1 ^ 0xc1;
		}
	}
}
