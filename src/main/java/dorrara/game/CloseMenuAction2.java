/*
 * Menu action that sends the byte value 6 through PacketSender and then finishes the current
 * action.
 */
package dorrara.game;

public final class CloseMenuAction2
    implements MenuAction
{

    public CloseMenuAction2(GameScreen2 gamescreen2)
    {
    }

    public final void execute()
    {
        PacketSender.getInstance().sendByteValue(6);
        Game.finishAction();
    }
}
