/*
 * An action that passes the entry at the shared static ItemListScreen2.selectedIndex, taken from
 * the source screen's entries, to that same screen's onAction.
 */
package game.dorrara6;

public final class ElementDispatchTask
    implements Action
{

    public ElementDispatchTask(ItemListScreen2 itemlistscreen)
    {
        source = itemlistscreen;
    }

    public final void run2()
    {
        // The index is read when the action runs, not when it is built, so it follows whatever is
        // selected then.
        source.onAction(source.entries.elementAt(ItemListScreen2.selectedIndex));
    }

    private static int clampIndex(int i)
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

    private ItemListScreen2 source;
}
