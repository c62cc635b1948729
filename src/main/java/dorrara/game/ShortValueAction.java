/*
 * Menu action that sends its stored short with byte 1 and flag true through PacketSender, then
 * finishes the current action; the dispatcher argument is ignored.
 */
package dorrara.game;

public final class ShortValueAction
    implements MenuAction
{

    private final short value;

    public ShortValueAction(MessageDispatcher pendingaction, short word0)
    {
        value = word0;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendShortByteBool(value, (byte)1, true);
        Game.finishAction();
    }
}
