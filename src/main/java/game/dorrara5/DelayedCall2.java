/*
 * Holds a board, an item record and a quantity until the action runs. It then passes the item's
 * index and the quantity to the board's applyItem.
 */
package game.dorrara5;

public final class DelayedCall2 implements Action
{
    private Board2 game;
    private final ItemRecord item;
    private final int quantity;

    public DelayedCall2(Board2 a1, ItemRecord a2, int a3)
    {
        game = a1;
        item = a2;
        quantity = a3;
    }

    public final void execute()
    {
        // The index is read from the record when execute runs, not when the action is built.
        game.applyItem(item.index, quantity);
    }

    private static int selectValueG(int a)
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
