/*
 * Action that does nothing but close GameCanvas.display when run; the screen given to the
 * constructor is not stored.
 */
package game.dorrara8;

public final class PauseAction implements Action {
	public PauseAction(GameScreen2 screen) {
	}

	public void run4() {
		GameCanvas.display.close();
	}

	
	@SuppressWarnings("unused")
	private static int pickFlag(int code) {
		switch(code) {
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
