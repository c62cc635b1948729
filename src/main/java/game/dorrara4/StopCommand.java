/*
 * Action that follows the updater's holder to its owner's HUD panel, calls show on it, then calls
 * Game.redraw.
 */
package game.dorrara4;

public final class StopCommand implements Action {
	public StopCommand(StateUpdater2 updater) {
		this.view = updater;
	}

	public final void perform() {
		MenuOpenAction dropdown;
		(dropdown = this.view.holder).owner.hud.panel.show();
		Game.redraw();
	}

	private StateUpdater2 view;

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
