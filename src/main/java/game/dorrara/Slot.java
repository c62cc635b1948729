/*
 * Plain holder of two shorts and an int; the one-argument constructor sets only first, leaving
 * second and total at zero.
 */
package game.dorrara;

public final class Slot
{
	public short first;

	public short second;

	public int total;

	public Slot()
	{
	}

	public Slot(final short first)
	{
		this.first = first;
	}

	private static int lookupWeight(final int code)
	{
		switch (code)
		{
		case 1:
		{
			return 1;
		}
		case 2:
		{
			return 2;
		}
		case 3:
		{
			return 3;
		}
		case 4:
		{
			return 4;
		}
		case 5:
		{
			return 5;
		}
		default:
		{
			return 0;
		}
		}
	}
}
