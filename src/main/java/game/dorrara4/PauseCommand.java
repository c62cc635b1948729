/*
 * Action that passes the screen given to the constructor to Screen.pause.
 */
package game.dorrara4;

public final class PauseCommand implements Action {
	public PauseCommand(Screen screen) {
		this.menu = screen;
	}

	public final void perform() {
		Screen.pause(this.menu);
	}

	private Screen menu;

	private static int keyFor(int value) {
		switch(value) {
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
