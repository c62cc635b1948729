package game.dorrara5;

public final class NoOpCommand implements Command2 {
	public NoOpCommand(MenuScreen2 menuScreen) {
	}

	public final void a() {
	}
}
