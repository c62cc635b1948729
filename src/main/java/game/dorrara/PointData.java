/*
 * Mutable point record, used here as a route node, holding a position, an extra byte and targeting
 * fields. Each constructor sets the same defaults (state 0, step 1, targetId -1, timer -1000),
 * then fills in only the values it is given.
 */
package game.dorrara;

public final class PointData
{

    public PointData( int i, int j, int k )
    {
        state = 0;
        step = 1;
        targetId = -1;
        timer = -1000;
        posX = i;
        posY = j;
        // k is cast to byte, so 300 is stored as 44.
        extra = (byte)k;
    }
	public PointData( int i, int j )
    {
        state = 0;
        step = 1;
        targetId = -1;
        timer = -1000;
        posX = i;
        posY = j;
    }
	/**
	 * Leaves posX, posY, extra and targetIndex at 0.
	 */
	public PointData()
    {
        state = 0;
        step = 1;
        targetId = -1;
        timer = -1000;
    }
	
	private static int pointDataCode( int i )
    {
        switch( i )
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

    public int posX;
    public int posY;
    public byte extra;
    public byte state;
    public byte step;
    public short targetId;
    public short targetIndex;
    public int timer;
}
