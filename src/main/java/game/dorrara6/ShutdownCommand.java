/*
 * Action that ends the session in a fixed order: shut the game down, dispose Game.main, close the
 * server connection, load map 0 with no data, then enter the menu scene. The MapScreen passed to
 * the constructor is not kept.
 */
package game.dorrara6;

public final class ShutdownCommand implements Action {

    public ShutdownCommand(MapScreen screen) {
    }

    public final void run2() {
		Game.shutdown();
		Game.main.dispose();
		ServerConnection.getInstance().close5();
		TileMap.loadMap(0, null);
		MenuScene.getInstance().onEnter();
	}

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 521 - 520;
            case 2:
                return 121 - 39 ^ 0x50;
            case 3:
                return 263 - 233 ^ 0x1d;
            case 4:
                return 469 - 294 ^ 0xab;
            case 5:
                return 786 - 781;
        }
        return 0x156 ^ 0x156;
    }
}
