/*
 * Sends a byte 0 followed by the page's id and volume, clears the page's dirty flag, and closes
 * the dialog.
 */
package game.dorrara8;

public final class ResetAction3 implements Action
{
    private MenuPage screen;

    public ResetAction3(MenuPage screen)
    {
        this.screen = screen;
    }

    public void run4()
    {
        PacketSender.getInstance().sendByteShortByteQuiet(0, screen.pageId, screen.volume);
        screen.dirty = (0) != 0;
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
