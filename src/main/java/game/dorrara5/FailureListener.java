/*
 * Closes the current dialog through Game.closeDialog when executed; the constructor does not keep
 * the screen it is given.
 */
package game.dorrara5;

public final class FailureListener implements Action
{
    public FailureListener(Context screen)
    {
    }

    public final void execute()
    {
        Game.closeDialog();
    }

    private static int mapSlot(int slot)
    {
        switch (slot)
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
