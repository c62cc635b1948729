package game.dorrara5;

import java.util.Vector;

public final class ObjectOptionAction implements Action
{

    /**
     * Both pending menus are cleared first, so they are dropped even when the target is rejected
     * below.
     */
    public final void execute()
    {
        world.player.pendingMenu = null;
        world.target.pendingMenu = null;
        // Only a ready target, or one of types 7, 10, 22, 31, 21 or 25, gets past this check. A
        // listed type that is not yet ready gets an update with an empty vector.
        if (world.target.isReady() || world.target.getType() == 7 || world.target.getType() == 10 || world.target.getType() == 22 || world.target.getType() == 31 || world.target.getType() == 21 || world.target.getType() == 25)
        {
            if (!world.target.isReady())
            {
                GameWorld.applyUpdate(world, world.target.getType(), new Vector());
            }
        } else
        {
            // Any other type shows a phrase picked by its type over the target for 500, and
            // nothing else.
            GameWorld.showFloatingText(world.target, Resources.pickPhrase(world.target.getType()), 500);
            return;
        }
    }

    public ObjectOptionAction(GameWorld world)
    {
        this.world = world;
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int indexOrZero(int i)
    {
        switch (i)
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

    private GameWorld world;
}
