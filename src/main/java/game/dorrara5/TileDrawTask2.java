/*
 * Action that draws one Board2 entry into its square cell; ItemInfo2 entries are placed by their
 * summary text, any other entry as a ValueRecord.
 */
package game.dorrara5;

public final class TileDrawTask2 implements Action {
	private Board2 grid;
	private final int index;
	
	public TileDrawTask2(Board2 owner, int idx) {
		grid = owner;
		index = idx;
	}
	
	/**
	 * Example: index 7 with 3 columns and cellWidth 20 gives x 20, y 40.
	 */
	public final void execute() {
		if (grid.entries.elementAt(index) instanceof ItemInfo2) 
			Board2.placeItem(grid, ((ItemInfo2) grid.entries.elementAt(index)).getSummaryText(), (index % grid.columns) * grid.cellWidth, (index / grid.columns) * grid.cellWidth);
		else 
			grid.placeValue((ValueRecord) grid.entries.elementAt(index), (index % grid.columns) * grid.cellWidth, (index / grid.columns) * grid.cellWidth);
	}
}
