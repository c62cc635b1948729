/*
 * Confirms the item selected in the owner's menu. A negative selectedIndex means no selection, and
 * execute returns. Otherwise the owner's tab index picks a Vector from MenuScreen2.itemLists, and
 * the element at selectedIndex, cast to ItemInfo2, goes to confirmItemAction with 0.
 */
package game.dorrara5;

import java.util.Vector;

public final class SelectAction3 implements Action
{

    public SelectAction3(MenuCommandSetup setup)
    {
        super();
        this.setup = setup;
    }

    public final void execute()
    {
        if(setup.owner.selectedIndex < 0)
        {
            return;
        } else
        {
            // With tab index 1 and selectedIndex 3, this reads element 3 of the second Vector in
            // itemLists.
            setup.owner.confirmItemAction(0, (ItemInfo2)((Vector)MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(setup.owner))).elementAt(setup.owner.selectedIndex));
            return;
        }
    }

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

    private MenuCommandSetup setup;
}
