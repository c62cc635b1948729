/*
 * Sends byte 3 over the world's network, clears the shared GameWorld.highlight and closes the
 * current dialog, in that order.
 */
package game.dorrara5;

public final class ResetAction10 implements Action {
	private GameWorld world;

	public ResetAction10(final GameWorld world) {
		this.world = world;
	}

	public final void execute() {
		world.network.sendByteT(3);
		GameWorld.highlight = null;
		Game.closeDialog();
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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
