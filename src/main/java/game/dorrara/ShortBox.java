/*
 * Holds two corner points as short coordinates, taken from four of the constructor's five
 * arguments.
 */
package game.dorrara;

public final class ShortBox
{



    public short startX;
    public short startY;
    public short endX;
    public short endY;

    public ShortBox(int i, int j, int k, int v0, int v1)
    {
        // Each cast keeps the low 16 bits, so 40000 becomes -25536. The first argument is not
        // stored.
        startX = (short)j;
        startY = (short)k;
        endX = (short)v0;
        endY = (short)v1;
    }

    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 739 - 293 ^ 447;

            case 2: return 0x000341 ^ 0x000343;

            case 3: return 0x6b ^ 0x68;

            case 4: return 0x00008d ^ 0x000089;

            case 5: return 0x000334 ^ 0x000331;
        }

        return 0;
    }
}
