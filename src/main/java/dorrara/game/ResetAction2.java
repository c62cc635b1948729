/*
 * Sends a zero byte with the model's menuId and level to the server, then clears the model's dirty
 * flag and refreshes the screen, so the refreshed view reflects the cleared flag.
 */
package dorrara.game;

public final class ResetAction2 implements Action
{
    private PageMenu model;

    public ResetAction2(PageMenu model)
    {
        this.model = model;
    }

    public final void perform()
    {
        PacketSender.getInstance().sendByteShortByte((byte)0, model.menuId, model.level);
        model.dirty = false;
        Game.refreshScreen();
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
