/*
 * Moves an item into the board's decorations: the item is appended, the slot under the cursor is
 * set to null, and the board scrolls by -1.
 */
package game.dorrara5;

public final class QueueAddAction implements Action
{

    public QueueAddAction(Board board, ItemInfo2 item)
    {
        this.board = board;
        this.item = item;
    }

    public final void execute()
    {
        board.decorations.addElement(item);
        // Clearing runs before scroll(-1), so it empties the slot the cursor was on when execute
        // began.
        Board.getSlots(board)[board.cursor] = null;
        board.scroll(-1);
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

    private Board board;
    private final ItemInfo2 item;
}
