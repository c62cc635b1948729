/*
 * Action that resets an ItemGridView. run5 calls onEnter on the value ItemGridView.getOwner
 * returns, then empties the grid's items, and only then passes null to clearTitle and clearOwner.
 */
package dorrara;

public final class ResetTask
    implements Action
{

    public ResetTask(ItemGridView itemgridview)
    {
        owner = itemgridview;
    }

    public final void run5()
    {
        ItemGridView.getOwner(owner).onEnter();
        owner.items.removeAllElements();
        ItemGridView.clearTitle(owner, null);
        ItemGridView.clearOwner(owner, null);
    }

    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int mapCode(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
    }

    private ItemGridView owner;
}
