package dorrara.game;

public final class GridCellAction2 implements MenuAction {
	/**
	 * Action handler for a single grid cell: shows the tooltip of an
	 * inventory item, or adds a link entry for any other cell content.
	 */

	private Board board;
	private final int index;

	public GridCellAction2(Board board, int index) {
		this.board = board;
		this.index = index;
	}

	public final void perform() {
		if (this.board.enemies.elementAt(this.index) instanceof InventoryItem) {
			Board.showText(this.board, ((InventoryItem) this.board.enemies.elementAt(this.index)).getTooltip(),
					this.index % this.board.columns * this.board.cellWidth,
					this.index / this.board.columns * this.board.cellWidth);
		} else {
			this.board.addLinkEntry((ListEntry2) this.board.enemies.elementAt(this.index),
					this.index % this.board.columns * this.board.cellWidth,
					this.index / this.board.columns * this.board.cellWidth);
		}
	}

	private static int caseValue(int value) {
		switch (value) {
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
