/*
 * An Action that shows the item's short info through GameState.showInfo, placed at 18 units per
 * grid cell worked out from panel.cursor and panel.columns.
 */
package game.dorrara4;

public final class UseItemAction2 implements Action {

	public UseItemAction2(GameState panel, ShopItem shopitem) {
		this.panel = panel;
		item = shopitem;
	}

	public final void run() {
		// E.g. columns 6 and cursor 8 give column 2 and row 1, so the info goes to (36, 18).
		GameState.showInfo(
				panel,
				item.getShortInfo(),
				panel.cursor % panel.columns
						* (509 - 472 ^ 0x37),
				panel.cursor / panel.columns
						* (628 - 379 ^ 0xeb));
	}

	/** Maps an index to a value. */
	private static int indexToCode(int i) {
		// Returns i for 1 through 5 and 0 otherwise.
		switch (i) {
		case 1:
			return 0x2d4 ^ 0x2d5;
		case 2:
			return 687 - 685;
		case 3:
			return 618 - 615;
		case 4:
			return 501 - 436 ^ 0x45;
		case 5:
			return 0x163 ^ 0x166;
		default:
			return 448 - 448;
		}
	}

	private GameState panel;
	private final ShopItem item;
}
