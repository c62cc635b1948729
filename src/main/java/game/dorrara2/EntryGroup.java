/*
 * Holds three Vectors of entries plus two byte settings that start at zero.
 */
package game.dorrara2;

import java.util.Vector;

public final class EntryGroup
{

    public Vector primary;
    public Vector secondary;
    public Vector tertiary;
    public byte priority;
    public byte level;

    /**
     * The empty primary made first is replaced by the given Vector, while secondary and tertiary
     * stay empty.
     */
    public EntryGroup(Vector vector)
    {
        primary = new Vector();
        secondary = new Vector();
        tertiary = new Vector();
        priority = 0;
        level = 0;
        primary = vector;
    }

    /**
     * The first argument becomes both primary and tertiary, so both fields point to the same
     * Vector; the second becomes secondary.
     */
    public EntryGroup(Vector vector, Vector vector1)
    {
        primary = new Vector();
        secondary = new Vector();
        tertiary = new Vector();
        priority = 0;
        level = 0;
        tertiary = vector;
        secondary = vector1;
        primary = vector;
    }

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
