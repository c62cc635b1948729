/*
 * Command that places the value of one slot at the pixel position of a grid cell. The cell index
 * is split into a column and a row, using the owner's engine field as the row width, and each is
 * scaled by 18 pixels.
 */
package game.dorrara2;

public final class GridCellTask implements Command2
{

    public GridCellTask(GameContext gamecontext, int i, int j)
    {
        slot = i;
        cell = j;
        owner = gamecontext;
    }

    public final void execute()
    {
        GameContext gamecontext = owner;
        int i = GameContext.slotValue(owner, slot);
        // Example: engine 10 and cell 23 give column 3 and row 2, so x is 54 and y is 36. Engine
        // must be nonzero.
        int j = (cell % owner.engine) * 18;
        int k = (cell / owner.engine) * 18;
        GameContext.placeAt(gamecontext, i, j, k);
    }

    private GameContext owner;
    private final int slot;
    private final int cell;

    private static int codeFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }
}
