/*
 * An Action whose run4 sends a single zero byte over the target screen's connection, then clears
 * Game3.loaded; indexOrZero returns 1 to 5 unchanged, else 0.
 */
package game.dorrara8;

public final class ResetStateAction implements Action {
	private GameScreen2 target;

	public ResetStateAction(GameScreen2 target) {
		this.target = target;
	}

	public final void run4() {
		this.target.connection.sendByte((byte) 0);
		Game3.loaded = null;
	}

	private static int indexOrZero(int value) {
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
