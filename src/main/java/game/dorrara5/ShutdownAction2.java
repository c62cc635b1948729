package game.dorrara5;

public final class ShutdownAction2 implements Command2 {
	public ShutdownAction2(GameWorld t){
	}

	public final void execute() {
		Game3.shutdown();
		Game3.engine.stop();
		SocketClient.getInstance().disconnect();
		TileMap.loadMap(0, null);
		ListMenuScreen.getInstance().reset();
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
