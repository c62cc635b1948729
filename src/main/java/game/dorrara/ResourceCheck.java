/*
 * Calls onShow on the MenuScreen2 instance only when the session player's count is above zero. A
 * count of zero or below does nothing.
 */
package game.dorrara;

public final class ResourceCheck implements Action
{
    private GameScene session;

    public ResourceCheck(GameScene s)
    {
        this.session = s;
    }

    public final void perform()
    {
        if (this.session.player.count > 0) {
            MenuScreen2.getInstance().onShow();
        }
    }

    /**
     * Values 1 to 5 pass through unchanged and all others become 0.
     */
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
