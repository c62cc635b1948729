/*
 * Shows a stored Vector through Game.itemView, passing 0 as the second argument.
 */
package game.dorrara2;

import java.util.Vector;

public final class RefreshListCommand implements Action
{

    /**
     * The GameContext argument is not kept; only the vector is stored.
     */
    public RefreshListCommand(GameContext gamecontext, Vector vector)
    {
        items = vector;
    }

    public final void execute()
    {
        Game.itemView.showList(items, 0);
    }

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

    private final Vector items;
}
