/*
 * Bound to one cell of a board, this action shows that cell's contents at the cell's pixel
 * position when run. ItemEntry cells show their summary text, and other cells show a record view.
 */
package game.dorrara3;

public final class GridCellCommand implements Action
{

	private Board owner;

	private final int index;

	public GridCellCommand(Board owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public final void run()
	{
		if (owner.cells.elementAt(index) instanceof ItemEntry)
		{
			// Cells are laid out row by row: with 4 columns and cellSize 16, index 6 sits at x
			// 2*16=32 and y 1*16=16.
			Board.showInfo(owner, ((ItemEntry) owner.cells.elementAt(index)).getSummaryText(), index % owner.columns * owner.cellSize, index / owner.columns * owner.cellSize);
		}
		else
		{
			// Any cell that is not an ItemEntry must be a PackedRecord, or this cast throws
			// ClassCastException.
			owner.showRecord((PackedRecord) owner.cells.elementAt(index), index % owner.columns * owner.cellSize, index / owner.columns * owner.cellSize);
		}
	}

	private static int caseValue(int value)
	{
		switch (value)
		{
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
				return -17 + 17 - 0 + 0;
		}
	}

}
