/*
 * Action that uses an inventory item on the actor selected at the display's focus. If nothing is
 * selected, it runs the game panel's command list instead. Game3 is refreshed on both paths.
 */
package game.dorrara8;

public final class UseItemAction implements Action {
	private GameScreen3 game;

	public UseItemAction(GameScreen3 game) {
		this.game = game;
	}

	public final void run4() {
		Actor2 actor2;
		// A null selection passes the cast and takes the else branch. A selected object that is
		// not a SpriteActor throws ClassCastException.
		if ((actor2 = (SpriteActor) Game3.display.getSelected(Game3.display.focus)) != null) {
			// The second argument evaluates to 1.
			Game3.display.inventory.useItem(actor2.playerId, (byte) (352 - 351));
		} else {
			this.game.panel.commands.execute();
		}
		Game3.refresh();
	}

	/**
	 * Returns i for 1 through 5, else 0.
	 */
	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 0x281 ^ 0x280;
		case 2:
			return 556 - 325 ^ 0xe5;
		case 3:
			return 960 - 957;
		case 4:
			return 0x20b ^ 0x20f;
		case 5:
			return 684 - 679;
		default:
			return 0x72 ^ 0x72;
		}
	}
}
