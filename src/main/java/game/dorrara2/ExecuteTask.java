/*
 * Closes the owning menu's popup and resets its text, or passes the call on to the menu's overlay
 * when no popup is open.
 */
package game.dorrara2;

public final class ExecuteTask implements Action
{

    public ExecuteTask(OptionMenu optionmenu)
    {
        owner = optionmenu;
    }

    public final void execute()
    {
        if(owner.popupOpen)
        {
            // The comparison 68 == 0 is false, so this always clears popupOpen.
            owner.popupOpen = 68 == 0;
            // The back command is saved before the scroller and lines are reset, so the popup's
            // lines end up as a single empty string.
            owner.savedBack = owner.backCommand;
            owner.descScroller.reset();
            owner.lines = new String[1];
            owner.lines[0] = "";
        } else
        {
            owner.overlay.execute();
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int selectConstant(int i)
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

    private OptionMenu owner;
}
