/*
 * Mutable record of an item's position, type, frames, count and flags. A new instance starts
 * visible (1) and not selected (0), and every other field keeps its Java default.
 */
package dorrara;

public final class ItemData2
{

    public ItemData2()
    {
        visible = (byte)(762 - 761);
        selected = (byte)(546 - 546);
    }

    /**
     * Returns its argument when it is 1 to 5, otherwise 0.
     */
    private static int flagCode(int l)
    {
        switch(l)
        {
        case 1:
            return 173 - 161 ^ 0xd;

        case 2:
            return 815 - 813;

        case 3:
            return 604 - 601;

        case 4:
            return 758 - 293 ^ 0x1d5;

        case 5:
            return 41 - 36;
        }
        return 460 - 460;
    }

    public short x;
    public short y;
    public byte type;
    public FrameData frames[];
    public int count;
    public byte flag;
    public byte visible;
    public byte selected;
}
