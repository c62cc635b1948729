/*
 * Holds a byte kind and four shorts named left, top, right and bottom, with no behaviour.
 */
package dorrara;

public final class FrameData
{
    public byte kind;
    public short left, top, right, bottom;


	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			case 2:  return 2;
			default: return 0;
		}
	}
}
