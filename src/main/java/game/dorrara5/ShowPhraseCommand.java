package game.dorrara5;

public final class ShowPhraseCommand implements Action {
	private GameWorld layer;
	private final int slot;

	public ShowPhraseCommand(GameWorld layer, int slot) {
		this.layer = layer;
		this.slot = slot;
	}

	public final void execute() {
		GameWorld.a(this.layer.target, Resources.pickPhrase(this.slot), 500);
	}
}
