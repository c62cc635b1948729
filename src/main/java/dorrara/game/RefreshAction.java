/*
 * Action that resets the owner menu of its SlotMenuAction and then redraws that menu's page.
 */
package dorrara.game;

public final class RefreshAction implements Action
{
    private SlotMenuAction action;

    public RefreshAction(SlotMenuAction action)
    {
        this.action = action;
    }

    public final void perform()
    {
        (this.action).owner.reset();
        // Runs after reset so the page is rebuilt from the reset state; the byte 1 is passed
        // through to refreshPage.
        MenuScreen.refreshPage((this.action).owner, (byte)1);
    }

    private static int selectCode(int code)
    {
        switch (code)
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
