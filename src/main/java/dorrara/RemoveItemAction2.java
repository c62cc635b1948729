/*
 * Action that removes the selected entry from its MenuSelectAction owner's list. It sends the
 * entry's name through PacketSender, drops the entry from the list, moves the shared ListScreen2
 * selection back one, and lays the list out again.
 */
package dorrara;

public final class RemoveItemAction2 implements Action
{
    private MenuSelectAction action;

    public RemoveItemAction2(MenuSelectAction menuSelectAction)
    {
        action = menuSelectAction;
    }

    public final void run5()
    {
        // The name is read before removal, because removeElementAt shifts the later entries down
        // into this index.
        PacketSender.getInstance().sendUTFFlushed3(((AnimatedActor) action.owner.entries.elementAt(ListScreen2.selectedIndex)).name);
        action.owner.entries.removeElementAt(ListScreen2.selectedIndex);
        // Stepping back keeps the selection in range when the last entry is removed. Removing
        // index 0 gives -1, which is then clamped to 0.
        --ListScreen2.selectedIndex;
        if(ListScreen2.selectedIndex < 0)
            ListScreen2.selectedIndex = 0;
        Game.refreshScreen();
        ListScreen2.layoutItems(action.owner);
    }

    private static int mapCode(int i)
    {
        switch (i)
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
