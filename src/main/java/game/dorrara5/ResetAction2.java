/*
 * An Action that shows Game's display and then sets both selectedIndex and totalHeight of the held
 * ScrollPanel to 0 in one chained assignment.
 */
package game.dorrara5;

public final class ResetAction2 implements Action
{

    public final void execute()
    {
        Game.display.show();
        screen.selectedIndex = screen.totalHeight = 0;
    }

    public ResetAction2(ScrollPanel screen)
    {
        this.screen = screen;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other int.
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

    private ScrollPanel screen;
}
