/*
 * Command that clears the current dialog by setting the static Game.currentDialog to null when
 * executed.
 */
package game.dorrara2;

/**
 * Command yang mengosongkan {@link Game#currentDialog}.
 */
public final class ClearSelectionAction5 implements Command2
{
    /**
     * The action argument is not stored, so execute only touches the static dialog field.
     */
    public ClearSelectionAction5(TypeDispatchAction action) { }

    public final void execute()
    {
        Game.currentDialog = null;
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectClear(int selector)
    {
        switch (selector)
        {
        case 0:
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

        return 0;
    }
}
