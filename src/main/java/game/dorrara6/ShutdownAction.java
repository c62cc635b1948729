/*
 * Hides the panel reached through the owning command's session and view, then goes back with
 * Game.goBack.
 */
package game.dorrara6;

public final class ShutdownAction implements Action {

	public ShutdownAction(ItemListCommand owner) {
		command = owner;
	}

	/**
	 * The panel is hidden before going back. A null session, view or panel throws
	 * NullPointerException before goBack runs.
	 */
	public final void perform() {
		ItemListCommand current;
		(current = command).session.view.panel.hide();
		Game.goBack();
	}

	/**
	 * Returns v for 1 to 5, else 0; case 2 is (242 - 237) ^ (244 - 237) = 5 ^ 7 = 2.
	 */
	private static int inRangeOrZero(int v) {
		switch (v) {
			case 1:
				return 430 - 429 ^ 431 - 431;
			case 2:
				return 242 - 237 ^ 244 - 237;
			case 3:
				return 347 - 344 ^ 341 - 341;
			case 4:
				return 204 - 204 ^ 204 - 200;
			case 5:
				return 414 - 414 ^ 417 - 412;
			default:
				return 371 - 371 ^ 371 - 371;
		}
	}

	private ItemListCommand command;
}
