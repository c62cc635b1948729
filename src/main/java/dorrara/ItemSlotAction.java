/*
 * Action bound to one item that, when run, passes that item to selectItem on the Board2 it was
 * built with.
 */
package dorrara;

public final class ItemSlotAction implements Action
{

    public ItemSlotAction(Board2 board2, Item item)
    {
        inventory = board2;
        this.item = item;
    }

    public void run5()
    {
        inventory.selectItem(item);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other argument.
     */
    private static int slotCode(int l)
    {
        switch(l)
        {
        case 1:
            return 931 - 930;

        case 2:
            return 280 - 175 ^ 0x6b;

        case 3:
            return 346 - 136 ^ 0xd1;

        case 4:
            return 538 - 272 ^ 0x10e;

        case 5:
            return 475 - 155 ^ 0x145;
        }
        return 256 - 30 ^ 0xe2;
    }

    private Board2 inventory;
    private final Item item;
}
