/*
 * When executed, sets the enabled flag of the button group given at construction to false; running
 * it again leaves the flag false, and nothing here sets it back to true.
 */
package game.dorrara5;

public final class ResetFlagAction implements Action
{
    public ResetFlagAction(ButtonGroup menu)
    {
        super();
        this.menu = menu;
    }

    public final void execute()
    {
        menu.enabled = false;
    }

    private static int indexFor(int i)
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

    private ButtonGroup menu;
}
