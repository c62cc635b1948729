/*
 * Action that flips the remember setting of the Context it was built with, reading and writing it
 * through the static isRemember and setRemember accessors.
 */
package game.dorrara5;

public final class ToggleStateTask implements Action
{

    private Context screen;

    public ToggleStateTask(Context loginscreen)
    {
        screen = loginscreen;
    }

    public final void execute()
    {
        boolean flag = !Context.isRemember(screen);
        Context.setRemember(screen, flag);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int optionFor(int i)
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
