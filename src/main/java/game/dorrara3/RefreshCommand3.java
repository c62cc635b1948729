/*
 * Action wrapper that calls refresh on the GameState3 it was built with, so that refresh can run
 * anywhere an Action is expected.
 */
package game.dorrara3;

public final class RefreshCommand3 implements Action {

	private GameState3 target;

	public RefreshCommand3(GameState3 state) {
		this.target = state;
	}

	@Override
	public void execute() {
		this.target.refresh();
	}

	// Unused: returns 1..5 unchanged, anything else as 0.
	private static int normalizeIndex(int value) {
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
