package game.dorrara5;

public final class SetupMenuCommand implements Command2 {
	public SetupMenuCommand(MenuCommandSetup2 setup) {
	}

	public final void a() {
		Game.g();
	}
}
