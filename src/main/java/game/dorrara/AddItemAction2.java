/*
 * Moves the item held by this action into game.inventory, empties the slot under game.cursor and
 * then calls refresh(-1), since 258 - 259 = -1.
 */
package game.dorrara;

public final class AddItemAction2 implements Action {
	private GameState3 game;
	private final GameItem item;

	public AddItemAction2(GameState3 loadingScreen, GameItem patrolRoute) {
		game = loadingScreen;
		item = patrolRoute;
	}

	public final void execute() {
		game.inventory.addElement(item);
		GameState3.getSlots(game)[game.cursor] = null;
		game.refresh(258 - 259);
	}

	/**
	 * Returns i for 1 to 5 and 0 otherwise; for example, case 3 is 459 ^ 456 = 3.
	 */
	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 751 - 750;
		case 2:
			return 0x2b4 ^ 0x2b6;
		case 3:
			return 572 - 113 ^ 0x1c8;
		case 4:
			return 0x11c ^ 0x118;
		case 5:
			return 430 - 394 ^ 0x21;
		default:
			return 0x33c ^ 0x33c;
		}
	}
}
