/*
 * Action whose run5 does nothing; the constructor ignores its ItemMenuScreen argument.
 */
package dorrara;

public final class NoOpTask
    implements Action
{

    public NoOpTask(ItemMenuScreen itemmenuscreen)
    {
    }

    public final void run5()
    {
    }

    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int mapStep(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
    }
}
