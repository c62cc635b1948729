/*
 * Menu action that sends the chosen sprite's name and the player id through PacketSender, then
 * finishes the current action.
 */
package dorrara.game;

public final class BuyItemAction2
    implements MenuAction
{

    private final Object item;

    public BuyItemAction2(ListOwner listowner, Object obj)
    {
        item = obj;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendTwoStrings(((CharacterSprite)item).name, Game.session.world.getPlayerId());
        Game.finishAction();
    }
}
