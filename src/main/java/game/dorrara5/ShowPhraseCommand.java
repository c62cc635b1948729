package game.dorrara5;

public final class ShowPhraseCommand implements Command2 {
	private GameWorld layer;
	private final int slot;

	public ShowPhraseCommand(GameWorld layer, int slot) {
		this.layer = layer;
		this.slot = slot;
	}

	public final void a() {
		GameWorld.a(this.layer.target, GameAssets.pickPhrase(this.slot), 500);
	}
}
