/*
 * Forwards execution to the carousel menu's submitInput, so a command holding this action calls
 * submitInput on the menu it was built with.
 */
package game.dorrara5;

public final class RefreshAction8 implements Action
{

    public RefreshAction8(CarouselMenu menu)
    {
        this.menu = menu;
    }

    public final void execute()
    {
        menu.submitInput();
    }

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int indexFor(int i)
    {
        switch(i)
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
        }
        return 0;
    }

    private CarouselMenu menu;
}
