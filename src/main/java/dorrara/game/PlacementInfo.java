/*
 * A plain holder of four public int fields with no behaviour of its own.
 */
package dorrara.game;

public class PlacementInfo
{
    public int frame;
    public int hold;
    public int gap;
    public int finished;
}
