/*
 * Action that shows the Board entry at index as a tip placed by slot on an 18-pixel grid.
 */
package game.dorrara5;

public final class TileMoveTask implements Action {
	private Board board;
	private final int index;
	private final int slot;
	
	public TileMoveTask(Board owner, int l, int cellIdx) {
		board = owner;
		index = l;
		slot = cellIdx;
	}
	
	/**
	 * Example: slot 5 with 4 columns gives x 18, y 18.
	 */
	public final void execute() {
		String info = Board.entryAt(board, index);
		Board.showTip(board, info, slot % board.columns * 18, slot / board.columns * 18);
	}
}
