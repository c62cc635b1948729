package dorrara;

/**
 * Action whose run5 calls onEnter on the ScrollMenuScreen singleton. The constructor ignores its
 * MenuOpenCommand argument and stores no state.
 */
public final class StatusUpdateAction implements Action
{

    public StatusUpdateAction(MenuOpenCommand menuopencommand)
    {
    }

    public void run5()
    {
        ScrollMenuScreen.getInstance().onEnter();
    }

    /**
     * Maps 1 to 5 to themselves and any other input to 0.
     */
    private static int statusCode(int l)
    {
        switch(l)
        {
        case 1:
            return 0x149 ^ 0x148;

        case 2:
            return 0x10 ^ 0x12;

        case 3:
            return 87 - 84;

        case 4:
            return 904 - 900;

        case 5:
            return 0x320 ^ 0x325;
        }
        return 561 - 209 ^ 0x160;
    }
}
