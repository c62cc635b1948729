/*
 * An Action that clears the current popup by setting Game.activePopup to null; it keeps no state
 * of its own.
 */
package game.dorrara;

public final class ClearCurrentTask implements Action
{

    public ClearCurrentTask()
    {
    }

    public final void execute()
    {
        Game.activePopup = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupKind(int kind)
    {
        switch(kind)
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
}
