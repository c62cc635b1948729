/*
 * A command that refreshes the screen's battleView for the target's localPlayerId, with 3 as the
 * second argument.
 */
package game.dorrara2;

public final class RefreshCommand5 implements Command2 {
	public RefreshCommand5(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.battleView.refresh(this.screen.target.localPlayerId, 144 ^ 147);
	}

	/**
	 * Returns kind for 1 through 5 and 0 otherwise.
	 */
	private static int codeForRefresh(int kind) {
		switch (kind) {
			case 1:
				return 731 ^ 730;
			case 2:
				return 392 - 66 ^ 324;
			case 3:
				return 188 ^ 191;
			case 4:
				return 652 - 648;
			case 5:
				return 741 - 736;
			default:
				return 760 - 760;
		}
	}

	private GameScreen2 screen;
}
