package game.dorrara5;

import f.game.GameMidlet;

/**
 * Ends the application. The screen argument is ignored.
 */
public final class ListMenuLeftKeyAction implements Action {
	public ListMenuLeftKeyAction(ListMenuScreen listMenuScreen) {
	}

	public final void execute() {
		GameMidlet.instance.notifyDestroyed();
	}
}
