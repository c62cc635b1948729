/*
 * Tears down the running session on execute: reinitialises game state, shuts the engine down,
 * disconnects the network client, loads map 0 with no extra data, then activates the world scene.
 */
package game.dorrara4;

public final class CleanupCommand implements Action {

	public CleanupCommand(GameWorld gameWorld) {
	}

	public final void execute() {
		Game.init();
		Game.engine.shutdown();
		NetworkClient.getInstance().disconnect();
		TileMapLoader.loadMap(598 - 598, null);
		WorldScene.getInstance().activate();
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
