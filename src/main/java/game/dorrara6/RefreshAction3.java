/*
 * Action whose constructor ignores its packet handler; running it only calls Game.reload.
 */
package game.dorrara6;

public final class RefreshAction3 implements Action {

	public RefreshAction3(PacketHandler handler) {
	}

	public final void run2() {
		Game.reload();
	}

	private static int pickValueH(int value) {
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
