package game.dorrara3;

public final class CellAction2 implements Action {
	
	private Board2 board;
	
	private final ItemEntry cell;
	
	private final int index;
	
	public CellAction2(Board2 board, ItemEntry cell, int index) {
		this.board = board;
		this.cell = cell;
		this.index = index;
	}
	
	public final void perform() {
		// cells are laid out in rows of board.columns, 18 pixels apart
		Board2.selectCell(this.board, this.cell, this.board.cellArea,
			this.index % this.board.columns * 18,
			this.index / this.board.columns * 18);
	}
}
