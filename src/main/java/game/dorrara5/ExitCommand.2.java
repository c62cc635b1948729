package game.dorrara5;

import f.game.GameMidlet;

public final class ExitCommand implements Command2 {
	public ExitCommand(ListMenuScreen listMenuScreen) {
	}

	public final void a() {
		GameMidlet.instance.notifyDestroyed();
	}
}
