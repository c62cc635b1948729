/*
 * Action that, when run, calls the screen's command sender to select the stored index with 1 as
 * the second argument, then clears Game.popup.
 */
package dorrara;

public final class ClearSelectionAction2 implements Action
{

    public ClearSelectionAction2(GameScreen gamescreen, int l)
    {
        screen = gamescreen;
        index = l;
    }

    public void run5()
    {
        screen.commandSender.select(index, 0x275 ^ 0x274);
        Game.popup = null;
    }

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int clearCode(int l)
    {
        switch(l)
        {
        case 1:
            return 0x250 ^ 0x251;

        case 2:
            return 727 - 725;

        case 3:
            return 0x29e ^ 0x29d;

        case 4:
            return 447 - 443;

        case 5:
            return 702 - 697;
        }
        return 42 - 42;
    }

    private GameScreen screen;
    private final int index;
}
