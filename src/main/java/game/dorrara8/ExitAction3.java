/*
 * Action that ends the game. run4 walks from the controller to its menu, then to the menu owner's
 * screen, closes that screen's panel, and only then stops the game through GameCanvas.
 */
package game.dorrara8;

public final class ExitAction3 implements Action {
	private Controller2 owner;

	public ExitAction3(final Controller2 _owner) {
		this.owner = _owner;
	}

	public final void run4() {
		final Controller2 controller = this.owner;
		final MenuBuilder menu = controller.menu;
		menu.owner.screen.panel.close();
		GameCanvas.stopGame();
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
