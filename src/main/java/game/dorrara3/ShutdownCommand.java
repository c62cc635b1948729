/*
 * Resets the Game2 session, stops the engine, disconnects the network, loads TileMap 0 with null
 * data and shows the WorldScene.
 */
package game.dorrara3;

public final class ShutdownCommand implements Action
{
	public ShutdownCommand(final GameScreen screen) {
	}
	
	public final void run()
	{
		Game2.resetSession();
		Game2.engine.stop();
		NetworkConnection.getInstance().disconnect();
		TileMap.load((byte) 0, null);
		WorldScene.getInstance().show();
	}
}
