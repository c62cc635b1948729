/*
 * Action that pauses the map by passing 1 to the world renderer's setPaused, then asks Game to
 * refresh everything.
 */
package game.dorrara4;

public final class GamePauser implements Action {
	private GameWorld game;

	public GamePauser(GameWorld game) {
		this.game = game;
	}

	public final void perform() {
		this.game.mapRenderer.setPaused(177 - 176);
		Game.refreshAll();
	}

	/**
	 * Returns caseKey for 1 to 5, otherwise 0.
	 */
	private static int caseValue4(int caseKey) {
		switch(caseKey) {
			case 1: return 474 - 473;
			case 2: return 0x31f ^ 0x31d;
			case 3: return 123 - 12 ^ 0x6c;
			case 4: return 0x3e6 ^ 0x3e2;
			case 5: return 0x31e ^ 0x31b;
			default: return 239 - 179 ^ 0x3c;
		}
	}
}
