/*
 * Command that reaches the menu through its handler's owner, resets the menu's list and then asks
 * the game to refresh. The reset comes first, so the refresh runs after the list has been cleared.
 */
package game.dorrara2;

public final class RefreshTask4 implements Command2
{

    public RefreshTask4(MenuActionHandler menuactionhandler)
    {
        owner = menuactionhandler;
    }

    public final void execute()
    {
        owner.owner.menu.list.reset();
        Game.refresh();
    }

    private MenuActionHandler owner;

    private static int codeFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }
}
