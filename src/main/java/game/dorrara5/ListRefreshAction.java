/*
 * Action that, each time it runs, passes a vector captured at construction to Game.hud.setItems
 * with a second argument of 0.
 */
package game.dorrara5;

import java.util.Vector;

public final class ListRefreshAction implements Action
{
    /**
     * Held by reference, so elements added to or removed from the vector after construction show
     * up on the next execute.
     */
    private final Vector items;

    public ListRefreshAction(Board board, Vector items)
    {
        this.items = items;
    }

    public void execute()
    {
        Game.hud.setItems(items, 0);
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 0x59 ^ 0x5B;
            case 3: return 0xF7 ^ 0xF4;
            case 4: return 0xE0 ^ 0xE4;
            case 5: return 5;
        }
        return 0;
    }
}
