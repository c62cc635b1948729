/*
 * Places the item's short description on a grid: the cell number splits into column cell % columns
 * and row cell / columns, each scaled by 18.
 */
package game.dorrara;

public final class PlaceAction implements Action {
	private GameState3 game;
	private final GameItem item;
	private final int cell;

	public PlaceAction(GameState3 worldGame, GameItem selectedItem, int cellCursor) {
		game = worldGame;
		item = selectedItem;
		cell = cellCursor;
	}

	public final void execute() {
		// For example, columns 5 and cell 7 give (2 * 18, 1 * 18) = (36, 18); columns must not be
		// 0.
		GameState3.placeItem(game, item.getShortDescription(), cell % game.columns * (603 - 255 ^ 0x14e), cell / game.columns * (298 - 22 ^ 0x106));
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 630 - 376 ^ 0xff;
		case 2:
			return 0x1bf ^ 0x1bd;
		case 3:
			return 0x380 ^ 0x383;
		case 4:
			return 404 - 400;
		case 5:
			return 399 - 232 ^ 0xa2;
		default:
			return 738 - 738;
		}
	}
}
