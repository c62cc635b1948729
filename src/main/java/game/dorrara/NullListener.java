/*
 * Action whose perform does nothing and whose constructor ignores the screen passed to it.
 */
package game.dorrara;

public final class NullListener implements Action {
    public void perform() {}
    public NullListener(GameScreen screen) {}
    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupCode(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 5: // '\005'
            return 5;

        case 4: // '\004'
            return 4;
        }
    }
}
