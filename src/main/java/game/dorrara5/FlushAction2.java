/*
 * When executed, resets the state of the shop's owner and then switches that owner's menu to
 * sub-page 0.
 */
package game.dorrara5;

public final class FlushAction2 implements Action
{
    private ShopMenuAction shop;

    public FlushAction2(ShopMenuAction a1)
    {
        shop = a1;
    }

    public final void execute()
    {
        shop.owner.resetState();
        MenuScreen2.setSubPage(shop.owner, (byte)0);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int selectValueB(int a)
    {
        switch(a)
        {
        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
    }
}
