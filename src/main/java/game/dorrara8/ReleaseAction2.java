/*
 * Action whose run4 passes the GameMenuScreen given at construction to the static
 * GameMenuScreen.toggleSelected each time it runs.
 */
package game.dorrara8;

public final class ReleaseAction2 implements Action {
	private GameMenuScreen manager;

	public ReleaseAction2(final GameMenuScreen _manager) {
		this.manager = _manager;
	}

	public final void run4() {
		GameMenuScreen.toggleSelected(this.manager);
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int stateValue(final int a) {
		switch (a) {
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
