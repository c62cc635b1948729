/*
 * Action that sends its fixed index over the game screen's connection as the byte pair (index, 0)
 * and then refreshes the canvas.
 */
package game.dorrara8;

public final class SelectItemAction5 implements Action {
	private final int index;
	private GameScreen2 game;

	public SelectItemAction5(final GameScreen2 _game, final int _index) {
		this.game = _game;
		this.index = _index;
	}

	public final void run4() {
		this.game.connection.sendBytePair(this.index, 0);
		GameCanvas.refreshScreen();
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int codeValue(final int a) {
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
