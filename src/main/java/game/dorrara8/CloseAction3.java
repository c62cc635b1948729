/*
 * Action whose run4 passes the GameScreen3 given at construction to the static GameScreen3.close.
 */
package game.dorrara8;

public final class CloseAction3 implements Action {
	private GameScreen3 holder;

	public CloseAction3(final GameScreen3 _holder) {
		this.holder = _holder;
	}

	public final void run4() {
		GameScreen3.close(this.holder);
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
