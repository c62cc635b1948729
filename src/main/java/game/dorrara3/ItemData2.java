/*
 * Data holder for a positioned item with a kind code and small counters. Its three constructors
 * set the position only, the position plus the kind, or nothing.
 */
package game.dorrara3;

public final class ItemData2
{
	public int left;

	public int top;

	public byte kind;

	public byte flags = 0;

	public byte level = 1;

	/**
	 * Unless a caller sets them, weight starts at -1, timer at -1000, level at 1 and flags at 0.
	 */
	public short weight = -1;

	public short count;

	public int timer = -1000;

	public ItemData2(int left, int top)
	{
		this.left = left;
		this.top = top;
	}

	public ItemData2(int left, int top, int kind)
	{
		this.left = left;
		this.top = top;
		// kind is narrowed to a byte, so 300 is stored as 44.
		this.kind = (byte) kind;
	}

	public ItemData2()
	{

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
				return -342 + 342 - 0 + 0;
		}
	}

}
