/*
 * Action that moves the unit found at tileIndex to grid cell slot on map, where each cell is 18
 * units square.
 */
package game.dorrara3;

public final class TileMoveTask implements Action
{

	public TileMoveTask(Board2 board2, int i, int j)
	{
		map = board2;
		tileIndex = i;
		slot = j;
	}

	public final void execute()
	{
		// Slots count row by row. With 5 columns, slot 7 is column 2, row 1, so x 36 and y 18.
		Board2.moveUnit(map, Board2.findUnit(map, tileIndex), slot % map.columns * 18, slot / map.columns * 18);
	}

	private Board2 map;
	private final int tileIndex;
	private final int slot;

	private static int selectCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 5:
			return 5;

		case 4:
			return 4;
		}
	}
}
