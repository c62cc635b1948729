/*
 * Executing shows the phrase that Resources.pickPhrase returns for this slot as floating text over
 * the layer's current target.
 */
package game.dorrara5;

public final class ShowPhraseCommand implements Action {
	private GameWorld layer;
	private final int slot;

	public ShowPhraseCommand(GameWorld layer, int slot) {
		this.layer = layer;
		this.slot = slot;
	}

	public final void execute() {
		GameWorld.showFloatingText(this.layer.target, Resources.pickPhrase(this.slot), 500);
	}
}
