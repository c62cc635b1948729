/*
 * Holds a MapScreen and refreshes its view when executed.
 */
package game.dorrara2;

public final class ForwardTask
        implements Command2
{

    private MapScreen target;

    public ForwardTask(MapScreen target)
    {
        this.target = target;
    }

    public final void execute()
    {
        // target.view is read at execute time, so whichever view is current then gets refreshed.
        target.view.refresh();
    }

    /**
     * Returns key for 1 through 5 and 0 otherwise.
     */
    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 0x113 ^ 0x117;
            case 1:
            return 590 - 589;
            case 2:
            return 514 - 358 ^ 0x9e;
            case 3:
            return 725 - 722;
            case 5:
            return 0x10 ^ 0x15;
        }
        return 603 - 303 ^ 0x12c;
    }

}
