package game.dorrara5;

public final class LoadGameCommand implements Command2 {
	public LoadGameCommand(LoadGameAction loadGameAction) {
	}

	public final void a() {
		MessageSender.getInstance().sendByte((byte) 2);
		Game.g();
		Game.display.a();
	}
}
