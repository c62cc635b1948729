/*
 * Adapts an OptionsMenu to the Action interface: run2 forwards to run2 on the view that
 * GameScreen.getView returns for the menu's owner.
 */
package game.dorrara6;

public final class TickTask implements Action
{
    private OptionsMenu target;

    public TickTask(OptionsMenu target)
    {
        this.target = target;
    }

    public final void run2()
    {
        // owner is read on each call, so the owner at call time picks the view.
        GameScreen.getView(this.target.owner).run2();
    }

    private static int statusCode(int pool)
    {
        switch (pool)
        {
            case 1: return 0x00000001;
            case 2: return 0x00000002;
            case 3: return 0x00000003;
            case 4: return 0x00000004;
            case 5: return 0x00000005;
            default: return 0x00000000;
        }
    }

}
