/*
 * Runs the action of the Element currently selected in a ScrollList, after turning off that list's
 * scrolling.
 */
package game.dorrara2;

public final class MenuScreenCommand implements Action
{
    private ScrollList owner;

    public MenuScreenCommand(ScrollList owner)
    {
        this.owner = owner;
    }

    /**
     * canScroll is cleared even when nothing runs. A selected value of -1 skips the lookup; any
     * other value must be a valid index into items.
     */
    public final void execute()
    {
        owner.canScroll = (0x371 ^ 0x371) != 0;
        if(owner.selected != (274 - 280 ^ 5))
            ((Element) owner.items.elementAt(owner.selected)).action.execute();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int selectValue(int choice)
    {
        switch(choice)
        {
            case 1:
                return 747 - 746;

            case 2:
                return 800 - 798;

            case 3:
                return 81 - 78;

            case 4:
                return 489 - 168 ^ 0x145;

            case 5:
                return 749 - 407 ^ 0x153;
        }
        return 0x15d ^ 0x15d;
    }

}
