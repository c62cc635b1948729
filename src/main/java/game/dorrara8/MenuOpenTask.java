/*
 * An action whose run4 asks the PacketSender singleton to send its zero-flush message; the
 * ItemMenuAction passed in is not kept.
 */
package game.dorrara8;

public final class MenuOpenTask implements Action
{
    public MenuOpenTask(ItemMenuAction screen)
    {
    }

    public final void run4()
    {
        PacketSender.getInstance().sendZeroFlushSimple();
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int decodeCode(int encoded)
    {

        switch (encoded)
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

}
