/*
 * Action that passes its stored GameState to GameState.refresh each time it runs.
 */
package game.dorrara4;

public final class RefreshCommand implements Action {
	public RefreshCommand(GameState state) {
		this.target = state;
	}

	public final void perform() {
		GameState.refresh(this.target);
	}

	private GameState target;
	private static int keyFor(int idx) {
		switch(idx) {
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
