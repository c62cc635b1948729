/*
 * Action that, when run, sends screen.target.cameraVelY with the constant 3 through the screen's
 * network object using sendShortByteRev.
 */
package game.dorrara6;

public final class FriendListener implements Action {
	private MapScreen screen;

	public FriendListener(MapScreen screen) {
		this.screen = screen;
	}

	public final void run2() {
		screen.network.sendShortByteRev(screen.target.cameraVelY, 0x90^0x93);
	}

	/**
	 * Gives back i when it lies in 1..5 and 0 otherwise.
	 */
	private static int indexOrZero(int i) {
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
