/*
 * Raises by one the MenuScreen2.tabSpacing entry that belongs to the owner of the wrapped
 * ShopMenuAction.
 */
package game.dorrara5;

public final class ScoreIncrementTask
    implements Action
{

    public ScoreIncrementTask(ShopMenuAction shopmenuaction)
    {
        action = shopmenuaction;
    }

    public final void execute()
    {
        ShopMenuAction shopmenuaction;
        // getTabIndex picks the slot from action.owner; the increment is a plain += 1 with no
        // upper limit.
        MenuScreen2.tabSpacing[MenuScreen2.getTabIndex((shopmenuaction = action).owner)] += 1;
    }

    private static int indexToConstant(int i)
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

    private ShopMenuAction action;
}
