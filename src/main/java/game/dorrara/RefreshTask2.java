/*
 * An Action that forwards execute to refreshView on the GameState given at construction.
 */
package game.dorrara;

public final class RefreshTask2 implements Action
{

    public RefreshTask2(GameState host)
    {
        this.host = host;
    }

    public final void execute()
    {
        host.refreshView();
    }

    private static int lookupSize(int size)
    {
        switch(size)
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
        }
        return 0;
    }

    /**
     * Set once in the constructor; a null host makes execute throw.
     */
    private GameState host;
}
