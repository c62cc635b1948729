/*
 * Resets the builder's menu and then switches it to row mode 1; the mode is set after the reset
 * has run.
 */
package game.dorrara8;

public final class StopAction implements Action
{
    private ItemMenuBuilder target;

    public StopAction(ItemMenuBuilder target)
    {
        this.target = target;
    }

    public void run4()
    {
        target.menu.reset();
        MenuScreen.setRowMode(target.menu, (byte) 1);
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
