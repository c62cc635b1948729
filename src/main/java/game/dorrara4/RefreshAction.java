/*
 * An action whose run only asks its stored screen to refresh.
 */
package game.dorrara4;

public final class RefreshAction implements Action {

    public RefreshAction(Screen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        screen.refresh();
    }

    private Screen screen;
    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookupValue(int i)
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
}
