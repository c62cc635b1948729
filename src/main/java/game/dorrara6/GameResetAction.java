/*
 * Resets the client to the menu: clears the active dialog, shows the menu scene, then closes the
 * server connection.
 */
package game.dorrara6;

public final class GameResetAction implements Action {
	/**
	 * The screen argument is not kept.
	 */
	public GameResetAction(GameScreen screen) {
	}

	public final void run2() {
		Game.activeDialog = null;
		MenuScene.getInstance().show();

		ServerConnection.getInstance().close();
	}

	// Returns the value itself for 1..5, otherwise 0.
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
