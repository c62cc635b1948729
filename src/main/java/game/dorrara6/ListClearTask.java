/*
 * Closing action for a menu screen: it re-enters the stored back screen, then drops that
 * reference, the item list and the static instance.
 */
package game.dorrara6;

public final class ListClearTask
    implements Action
{

    private MenuScreen owner;

    public ListClearTask(MenuScreen parent)
    {
        owner = parent;
    }

    public final void run2()
    {
        // onEnter must run before the back screen reference is cleared on the next line, since it
        // is reached through that reference.
        MenuScreen._getBackScreen(owner).onEnter();
        MenuScreen._clearBackScreen(owner, (BaseScreen)null);
        MenuScreen._getItems(owner).removeAllElements();
        MenuScreen._clearInstance(null);
    }

    private static int selectorValue(int i)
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
