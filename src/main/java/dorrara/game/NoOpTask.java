package dorrara.game;

/**
 * Menu action whose perform does nothing, and its constructor stores nothing.
 */
public final class NoOpTask implements MenuAction {
	public NoOpTask(MenuScreen screen) {
	}

	public final void perform() {
	}
}
