/*
 * Action bound to a GameWorld and a fixed slot index; executing it sends the slot paired with -1
 * through the world's network sendByteShortFlush call, then clears Game.loaded.
 */
package game.dorrara5;

public final class ItemDropAction implements Action
{
    private GameWorld world;
    private final short slot;

    public ItemDropAction(GameWorld world, short index)
    {
        this.world = world;
        this.slot = index;
    }

    public void execute()
    {
        // The send is flushed at once and happens before Game.loaded is cleared.
        world.network.sendByteShortFlush(slot, -1);
        Game.loaded = null;
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 204 ^ 205;
            case 2: return 217 ^ 219;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 973 - 973;
    }
}
