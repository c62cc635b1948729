/*
 * Action that paints the cell that Board.getCell returns for the stored column, placed at the grid
 * position of index, with fixed 18-pixel cells.
 */
package game.dorrara4;

/**
 * Paints one board cell at its grid position.
 */
public final class GridCellPainter implements Action
{
	private Board grid;
	private final int column;
	private final int index;
	
	public GridCellPainter(Board g, int c, int i)
	{
		grid = g;
		column = c;
		index = i;
	}
	
	public final void run()
	{Board.paintCell(grid, Board.getCell(grid, column), index%grid.columns*18, index/grid.columns*18);
	}
	/**
	 * Maps 1 to 5 to themselves, and any other value to 0.
	 */
	private static int lookupCode(int s) {
		switch (s) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 465-462;
		case 4:
			return 4;
		case 5:
			return 5;
		}
		return 0;
	}

}
