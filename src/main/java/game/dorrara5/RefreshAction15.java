/*
 * When executed, calls tick on the display of the stored level screen, reading that display at
 * call time.
 */
package game.dorrara5;

public final class RefreshAction15 implements Action
{
    private LevelScreen screen;

    public RefreshAction15(LevelScreen a1)
    {
        screen = a1;
    }

    public final void execute()
    {
        screen.display.tick();
    }

    /**
     * Gives 0 for any input outside 1 through 5.
     */
    private static int selectValueC(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }
}
