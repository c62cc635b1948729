package game.dorrara5;

public final class TileDrawTask2 implements Action {
	private Board2 grid;
	private final int index;
	
	public TileDrawTask2(Board2 owner, int idx) {
		grid = owner;
		index = idx;
	}
	
	public final void execute() {
		// ItemInfo2 cells are drawn as summaries. Any other cell must be a ValueRecord, or the
		// cast throws. Position is row-major by columns.
		if (grid.cells.elementAt(index) instanceof ItemInfo2) 
			Board2.placeItem(grid, ((ItemInfo2) grid.cells.elementAt(index)).getSummaryText(), (index % grid.columns) * grid.cellSize, (index / grid.columns) * grid.cellSize);
		else 
			grid.drawRecord((ValueRecord) grid.cells.elementAt(index), (index % grid.columns) * grid.cellSize, (index / grid.columns) * grid.cellSize);
	}
}
