/*
 * When executed, sends the stored item's index narrowed to int together with the byte 1 through
 * the shared MessageSender instance; the Board2 argument is ignored.
 */
package game.dorrara5;

public final class PacketSendAction implements Action
{

    public PacketSendAction(Board2 state, ItemRecord item)
    {
        this.item = item;
    }

    public final void execute()
    {
        MessageSender.getInstance().sendShortByteC((int) item.index, (byte) 1);
    }

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int indexFor(int i)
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
        }
        return 0;
    }

    private final ItemRecord item;
}
