package game.dorrara6;

public final class ResourceLoadTask implements Action {
	private MapScreen loader;

	public ResourceLoadTask(MapScreen a) {
		loader = a;
	}

	public final void run2() {
		byte[] rawData = new byte[1];
		rawData[0] = 7;
		MapScreen.sendCommand(0, true, rawData);
	}
}
