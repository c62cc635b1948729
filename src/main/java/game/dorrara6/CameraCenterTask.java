/*
 * Sends the target's position as tile coordinates through the map screen's network when run; an
 * idX of 40 becomes 2.
 */
package game.dorrara6;

public final class CameraCenterTask implements Action {
	private MapScreen context;

	public CameraCenterTask(MapScreen ms) {
		context = ms;
	}

	public final void run2() {
		this.context.network.sendTwoBytes(this.context.target.idX / 16, this.context.target.idY / 16);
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
