/*
 * Tears the session down in order: clears game state, resets the controller, closes the network
 * client, loads level 0 with no data, then shows the GameScene2 instance; the scene argument is
 * ignored.
 */
package game.dorrara;

public final class ShutdownTask implements Action {
	public ShutdownTask(final GameScene scene) {
	}

	@Override
	public final void perform() {
		Game.clearState();
		Game.controller.reset();
		NetworkClient.getInstance().close2();
		LevelLoader.loadLevel((0x24e ^ 0x24e), null);
		GameScene2.getInstance().onShow();
	}

	private static int lookupValue(final int value) {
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
			return 5;
		default:
			return 0;
		}
	}
}
