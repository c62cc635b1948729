package dorrara;

/**
 * Action that shows a random string from the group chosen at construction on the screen's target,
 * through GameScreen.showText with 500 (317 ^ 0xc9) as the third argument.
 */
public final class ShowStringAction implements Action
{

    public ShowStringAction(GameScreen gamescreen, int l)
    {
        screen = gamescreen;
        stringId = l;
    }

    public void run5()
    {
        GameScreen.showText(screen.target, GameResources.randomStringFrom(stringId), 509 - 192 ^ 0xc9);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int showCode(int l)
    {
        switch(l)
        {
        case 1:
            return 151 - 150;

        case 2:
            return 124 - 107 ^ 0x13;

        case 3:
            return 307 - 242 ^ 0x42;

        case 4:
            return 362 - 172 ^ 0xba;

        case 5:
            return 0x367 ^ 0x362;
        }
        return 0xfe ^ 0xfe;
    }

    private GameScreen screen;
    private final int stringId;
}
