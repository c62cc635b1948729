package dorrara.game;

public final class ByteTables
{
	public byte[] keys;
	public byte[] values;
	public byte[] data;

	// Unused helper: maps 1..5 to itself and anything else to 0.
	private static int switchValue(int selector)
	{
		switch (selector)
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
				return 0;
		}
	}
}
