/*
 * Sends a placement message for the entry at index mapWidth, then closes the menu. The id and the
 * flag depend on the entry's type.
 */
package game.dorrara5;

public final class SelectionAdvanceTask implements Action
{

    public final void execute()
    {
        // An ItemInfo2 entry sends its level with flag 0. Any other entry is cast to ValueRecord,
        // so an entry of some other type would throw ClassCastException.
        if(state.state.entries.elementAt(state.state.mapWidth) instanceof ItemInfo2)
        {
            ItemInfo2 itemInfo2 = (ItemInfo2)state.state.entries.elementAt(state.state.mapWidth);
            MessageSender.getInstance().sendPlacement(state.state.placeId, state.state.placeX, state.state.placeY, itemInfo2.level, 0);
        } else
        {
            ValueRecord bag = (ValueRecord)state.state.entries.elementAt(state.state.mapWidth);
            MessageSender.getInstance().sendPlacement(state.state.placeId, state.state.placeX, state.state.placeY, bag.kind, 1);
        }
        Game.closeMenu();
    }

    public SelectionAdvanceTask(PendingCheckCommand command)
    {
        state = command;
    }

    private PendingCheckCommand state;
}
