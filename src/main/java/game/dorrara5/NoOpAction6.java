package game.dorrara5;

/**
 * Action whose execute does nothing. The menu screen passed in is not kept.
 */
public final class NoOpAction6 implements Action {
	public NoOpAction6(MenuScreen2 menuScreen) {
	}

	public final void execute() {
	}
}
