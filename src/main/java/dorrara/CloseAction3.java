/*
 * Action that, when run, closes the menu screen it was given at construction by passing that
 * screen to MenuScreen3.close.
 */
package dorrara;

public final class CloseAction3 implements Action
{

    private MenuScreen3 screen;

    public CloseAction3(MenuScreen3 menuScreen3)
    {
        screen = menuScreen3;
    }

    public final void run5()
    {
        MenuScreen3.close(screen);
    }

    private static int mapIndex(int i)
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
}
