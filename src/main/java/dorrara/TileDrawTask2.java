/*
 * Draws one tile at an 18-pixel grid cell, with the column and row taken from position and
 * mapWidth. For example, with a mapWidth of 10, position 23 lands at (54, 36).
 */
package dorrara;

public final class TileDrawTask2 implements Action {
	private Board board;

	private final int index, position;

	public TileDrawTask2(Board owner, int index, int tx) {
		this.board = owner;
		this.index = index;
		this.position = tx;
	}
	public final void run() {
		Board.drawTile(board, Board.tileAt(board, index), (position % board.mapWidth)
				* 18, position / board.mapWidth
				* 18);
	}
	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int selectSpan(int a) {
		switch (a) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

}
