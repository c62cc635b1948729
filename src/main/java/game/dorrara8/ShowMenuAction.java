/*
 * Runs the focused item's own action, then closes the dialog, so that action executes while the
 * dialog is still open.
 */
package game.dorrara8;

public final class ShowMenuAction implements Action
{
    private GameScreen3 owner;

    public ShowMenuAction(GameScreen3 screen)
    {
        this.owner = screen;
    }

    public void run4()
    {
        owner.focusedItem.action.run4();
        GameCanvas.endDialog();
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
