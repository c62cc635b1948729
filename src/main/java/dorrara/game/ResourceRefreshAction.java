/*
 * Refreshes the grid view of the GameScreen2 it was built with, passing that screen's target
 * eventTimerC.
 */
package dorrara.game;

public final class ResourceRefreshAction
    implements Action
{

    public ResourceRefreshAction(GameScreen2 paramBoardGroundScreen2)
    {
        context = paramBoardGroundScreen2;
    }

    public final void perform()
    {
        // The two trailing arguments evaluate to byte 0 (68 - 68) and false (229 - 229 != 0); a
        // null gridView or target makes this call throw.
        context.gridView.refresh(context.target.eventTimerC, (byte)(68 - 68), 229 - 229 != 0);
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 0x344 ^ 0x344;

        case 1: // '\001'
            return 678 - 323 ^ 0x162;

        case 2: // '\002'
            return 0x3b4 ^ 0x3b6;

        case 3: // '\003'
            return 0x25f ^ 0x25c;

        case 4: // '\004'
            return 256 - 80 ^ 0xb4;

        case 5: // '\005'
            return 879 - 874;
        }
    }

    private GameScreen2 context;
}
