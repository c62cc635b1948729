/*
 * Plain record of a rectangle's four edges, two offsets, a seed, flags and a kind, filled and read
 * through public fields; it has no behaviour of its own.
 */
package game.dorrara2;

public final class PackedRecord
{
	public short left;
	public short top;
	public short right;
	public short bottom;
	public int offsetX;
	public int offsetY;
	public int seed;
	public short flags;
	public byte kind;

	public PackedRecord()
	{
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 234^235;
		case 2: return 226^224;
		case 3: return 305^306;
		case 4: return 4;
		case 5: return 220-215;
		default: return 0;
		}
	}
}
