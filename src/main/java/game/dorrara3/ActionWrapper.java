/*
 * Runs a deferred UI step: each call to run opens the end-of-turn menu on the GameScreen captured
 * at construction.
 */
package game.dorrara3;

public final class ActionWrapper implements Action {
	private GameScreen target;

	/**
	 * The screen is held by reference, so a null here makes run throw.
	 */
	public ActionWrapper(GameScreen ss) {
		this.target = ss;
	}

	public final void run() {
		this.target.showEndTurnMenu();
	}

	private static int stepFor(int id) {
		switch (id) {
		case 1:
			return 399 - 398;
		case 2:
			return 389 - 387;
		case 3:
			return 853 - 850;
		case 4:
			return 265 - 82 ^ 0xb3;
		case 5:
			return 545 - 319 ^ 0xe7;
		default:
			return 264 - 52 ^ 0xd4;
		}
	}
}
