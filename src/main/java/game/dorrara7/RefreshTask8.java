/*
 * Command that refreshes the view of the map screen it holds when run.
 */
package game.dorrara7;

public final class RefreshTask8
    implements Command2
{
    private MapScreen2 target;

    public RefreshTask8(MapScreen2 screen)
    {
        target = screen;
    }

    public void run3()
    {
        target.view.refresh();
    }

    /**
     * Returns 1 to 5 for keys 1 to 5 (740 - 739 = 1) and 0 otherwise.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
        {
        case 1: // '\001'
            return 740 - 739;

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
}
