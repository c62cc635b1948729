/*
 * Mutable pair of 16-bit coordinates, set by the constructor and then open to read and write
 * through the public x and y fields.
 */
package game.dorrara;

public final class ShortPoint
{

    public ShortPoint( short word0, short word1 )
    {
        x = word0;
        y = word1;
    }
	
	private static int pointCode( int i )
    {
        switch( i )
        {
        case 4: // '\004'
            return 4;

        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 5: // '\005'
            return 5;
        }
    }

    public short x;
    public short y;
}
