/*
 * Executing sends a byte pair to the server through the shared PacketSender2: the fixed code 12
 * and the level of the item entry captured at construction.
 */
package game.dorrara3;

public final class ReportCommand2 implements Action
{

    public ReportCommand2(Board2 g, ItemEntry c)
    {
        info = c;
    }

    public final void execute()
    {
        PacketSender2.getInstance().sendBytePair(12, info.level);
    }

    // Returns the value if it lies between 1 and 5, otherwise 0
    private static int clampIndex(int i)
    {
        switch(i)
        {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;

        default:
            return 0;
        }
    }

    private final ItemEntry info;
}
