/*
 * Runs one step of an item's two-stage handling: while the item's hasExtra flag is clear, sets it
 * and sends the item's bonus with the local player id; once it is set, draws the item's
 * description in a cell of the board.
 */
package game.dorrara2;

public final class DrawItemCommand implements Action
{

    public DrawItemCommand(Board board, Unit item2)
    {
        screen = board;
        item = item2;
    }

    public final void execute()
    {
        if(!item.hasExtra)
        {
            // selectIntConstant(3) returns 3, so the flag always becomes true, and the next
            // execute call takes the drawing branch.
            item.hasExtra = selectIntConstant(3) != 0;
            PacketSender.getInstance().sendByteePair(item.bonus, Game.display.player.localPlayerId);
        } else
        {
            // The x coordinate is the cell's column (cellIndex modulo mapWidth) times 18, minus
            // keyState; for example, cellIndex 7 and mapWidth 5 give column 2, so x is 36 -
            // keyState.
            Board.drawCell(screen, item.describe(false), (screen.cellIndex % screen.mapWidth) * 18 - Board.keyState, screen.posX);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
     */
    private static int selectIntConstant(int i)
    {
        switch(i)
        {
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
        return 0;
    }

    private final Unit item;
    private Board screen;
}
