/*
 * Each run calls refresh on the owner of the MenuOpener3 it was built with; the indexOrZero helper
 * returns 1 to 5 unchanged and 0 for anything else.
 */
package dorrara.game;

public final class RefreshScreenAction
    implements MenuAction
{

    public final void execute()
    {
        MenuOpener3 menuopener3 = screen;
        menuopener3.owner.refresh();
    }

    public RefreshScreenAction(MenuOpener3 menuopener3)
    {
        screen = menuopener3;
    }

    /**
     * Kept only to reach its owner at execute time.
     */
    private MenuOpener3 screen;

    private static int indexOrZero(int i)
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
}
