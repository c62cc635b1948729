/*
 * Action that, when run, makes its MapScreen cycle its target, passing false.
 */
package game.dorrara6;

/** Action that calls cycleTarget(false) on its screen. */
public final class TouchHandler implements Action
{
    /**
     * The screen given at construction; run2 dereferences it on every call.
     */
    private MapScreen target;

    public TouchHandler(MapScreen target)
    {
        this.target = target;
    }

    public final void run2()
    {
        this.target.cycleTarget(false);
    }

    /**
     * Returns c for values 1 to 5 and 0 for any other value.
     */
    private static int mapCode(int c)
    {
        switch (c)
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
}
