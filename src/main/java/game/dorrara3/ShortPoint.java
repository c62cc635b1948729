/*
 * Mutable pair of short grid coordinates, column then row, set by the constructor and read or
 * changed through public fields.
 */
package game.dorrara3;

public final class ShortPoint
{
	public short col;

	public short row;

	public ShortPoint(short col, short row)
	{
		this.col = col;
		this.row = row;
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
				return -173 + 173 - 0 + 0;
		}
	}

}
