/*
 * Refreshes the board only when a selection exists and has an item id or a non-negative quantity.
 */
package game.dorrara8;

public final class ScreenUpdater implements Action {
	private Board game;
	
	public ScreenUpdater(Board game) {
		this.game = game;
	}
	public final void run4() {
		// A selection with itemId -1 and quantity -1 is treated as empty and skipped.
		if (Board.selection != null && (Board.selection.itemId != -1 || Board.selection.quantity > -1)) {
			Board.refresh(game);
		}
	}
}
