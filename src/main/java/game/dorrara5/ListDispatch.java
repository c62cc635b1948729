/*
 * Forwards one item of a ScrollList2 to that list's handleAction, using the position held in the
 * static ScrollList2.getInstance field.
 */
package game.dorrara5;

public final class ListDispatch implements Action
{
    private ScrollList2 list;

    public ListDispatch(ScrollList2 list)
    {
        this.list = list;
    }

    public final void execute()
    {
        // The index is read from a static field at execute time rather than stored per list, so it
        // must be in range for this list's items.
        list.handleAction(list.items.elementAt(ScrollList2.getInstance));
    }

    private static int mapSlot(int slot)
    {
        switch (slot)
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
