/*
 * An action that, when run, clears Game3.loaded; its constructor takes a MenuAction2 that it
 * doesn't keep.
 */
package game.dorrara3;

public final class ScreenCloser implements Action {

	public ScreenCloser(MenuAction2 menuAction2) {
	}

	public void run() {
		Game3.loaded = null;
	}

	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 617 - 616;
		case 2:
			return 734 - 364 ^ 0x170;
		case 3:
			return 511 - 485 ^ 0x19;
		case 4:
			return 877 - 873;
		case 5:
			return 852 - 847;
		default:
			return 504 - 504;
		}
	}
}
