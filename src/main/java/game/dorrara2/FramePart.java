/*
 * Plain record of a frame index, start coordinates, speed and direction, stored as small integers
 * with no behaviour of its own.
 */
package game.dorrara2;

public final class FramePart
{

    public byte frameIndex;
    public short startX;
    public short startY;
	public short speed;
    public byte direction;

	private static int lookupCode(int paramInt)
	{
	  switch(paramInt)
	  {
	    case 1: // '\001'
	      return 1;

	    case 2: // '\002'
	      return 2;

	    case 3: // '\003'
	      return 3;

	    case 4: // '\004'
	      return 4;

	    case 5: // '\005'
	      return 5;
	  }
	  return 0;
	}
}
