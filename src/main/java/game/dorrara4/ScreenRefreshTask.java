/*
 * Action that, when run, scrolls the GameWorld's map renderer by the selected unit's camVelY,
 * passing a zero byte and false.
 */
package game.dorrara4;

public final class ScreenRefreshTask implements Action {

    /**
     * Read on each run, so the scroll uses the selected unit and camVelY current at run time.
     */
    private GameWorld screen;

    public ScreenRefreshTask(GameWorld mapscreen)
    {
        screen = mapscreen;
    }

    public final void run()
    {
        screen.mapRenderer.setScroll(screen.selectedUnit.camVelY, (byte)0, false);
    }

    private static int pickConstant(int i)
    {
        switch(i)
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
