/*
 * Shuts the session down in order: refreshes the screen, re-initialises the canvas, disconnects
 * the socket client, loads map 0 with null and shows the list menu.
 */
package game.dorrara5;

public final class ShutdownAction2 implements Action {
	public ShutdownAction2(GameWorld t){
	}

	public final void execute() {
		Game.refreshScreen();
		Game.canvas.init();
		SocketClient.getInstance().disconnect();
		TileMap.loadMap(0, null);
		ListMenuScreen.getInstance().show();
	}

	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
