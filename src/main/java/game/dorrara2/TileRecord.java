/*
 * Holds one tile entry as public fields: a byte kind and four short edge values, set and read
 * directly by other code.
 */
package game.dorrara2;

public final class TileRecord
{

    public byte kind;
    public short left;
    public short top;
    public short right;
    public short bottom;

    private static int selectIntConstant(int i)
    {
        switch(i)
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
