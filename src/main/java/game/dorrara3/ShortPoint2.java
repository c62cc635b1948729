/*
 * Holder of two short origin coordinates and a margin that starts at zero.
 */
package game.dorrara3;

public final class ShortPoint2
{
    public short originX;
    public short originY;

    public ShortPoint2()
    {
        this.margin = 0;
    }

    public short margin;
}
