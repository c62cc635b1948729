/*
 * Dismisses the current overlay by setting the shared Game.overlay to null each time it runs.
 */
package game.dorrara6;

public final class CloseOverlayAction implements Action {
	public final void run2() {
		Game.overlay = null;
	}

	private static int badAss(int n) {
		switch (n) {
		case 1:
			return 1;
		case 2:
			return 681 - 464 ^ 219;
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
