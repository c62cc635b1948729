/*
 * Decrements the MenuScreen2.tabSpacing entry for the given ShopMenuAction's owner on each
 * execution.
 */
package game.dorrara5;

public final class CounterDecrement implements Action
{
    private ShopMenuAction target;

    public CounterDecrement(ShopMenuAction target)
    {
        this.target = target;
    }

    public final void execute()
    {
        ShopMenuAction action;
        short[] counts = MenuScreen2.tabSpacing;
        int index = MenuScreen2.getTabIndex((action = target).owner);
        // The result is cast back to short, so decrementing -32768 wraps to 32767.
        counts[index] = (short) (counts[index] - 1);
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
