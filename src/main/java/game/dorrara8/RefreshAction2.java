/*
 * Menu action that hands the screen it was built with to GameMenuScreen.activateSelected when it
 * fires.
 */
package game.dorrara8;

public final class RefreshAction2 implements Action
{
    private GameMenuScreen menu;

    public RefreshAction2(GameMenuScreen menu)
    {
        this.menu = menu;
    }

    public void run4()
    {
        GameMenuScreen.activateSelected(this.menu);
    }

    private static int lookupCode(int flag)
    {
        switch (flag)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
