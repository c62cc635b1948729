/*
 * Keeps a map screen and an index fixed at construction, and when run passes that index to the
 * screen's network through sendIntByte.
 */
package game.dorrara6;

public final class ItemRefreshTask implements Action {
	private MapScreen world;
	private final int index;

	public ItemRefreshTask(MapScreen mapRegion, int index) {
		this.world = mapRegion;
		this.index = index;
	}

	public final void run2() {
		this.world.network.sendIntByte(this.index);
	}

	private static int slotIndex(int i) {
		switch (i) {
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
