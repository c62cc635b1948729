package game.dorrara4;

import java.util.Vector;

public final class SelectionAction implements Action
{

    public final void execute()
    {
        world.player.db = null;
        world.selectedUnit.db = null;
        if (world.selectedUnit.isDead() || world.selectedUnit.getType() == 7 || world.selectedUnit.getType() == 10 || world.selectedUnit.getType() == 22 || world.selectedUnit.getType() == 31 || world.selectedUnit.getType() == 21 || world.selectedUnit.getType() == 25)
        {
            if (!world.selectedUnit.isDead())
            {
                GameWorld.setUnitList(world, world.selectedUnit.getType(), new Vector());
            }
        } else
        {
            GameWorld.showFloatingText(world.selectedUnit, GameResources.randomString(world.selectedUnit.getType()), 500);
            return;
        }
    }

    public SelectionAction(GameWorld world)
    {
        this.world = world;
    }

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
