/*
 * Implements Action with an empty execute; the constructor takes an ItemListScreen3 but keeps no
 * reference to it.
 */
package game.dorrara4;

public final class NoopAction implements Action
{

    public final void execute()
    {
    }

    public NoopAction(ItemListScreen3 screen)
    {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other int, so 9 gives 0.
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
}
