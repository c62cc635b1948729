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
        byte[] counts = MenuScreen2.counts;
        byte index = MenuScreen2.indexOf((action = target).owner);
        counts[index] = (byte) (counts[index] - 1);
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
