package game.dorrara6;

public final class RefreshWorldAction implements Action {
	private GameState3 world;

	public RefreshWorldAction(GameState3 a) {
		world = a;
	}

	public final void run2() {
		world.refresh();
	}
}
