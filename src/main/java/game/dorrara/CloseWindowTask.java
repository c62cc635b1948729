/*
 * An Action tied to a LevelSelectAction: execute runs the command on that action's state soft key
 * bar, then redraws through Game.refresh.
 */
package game.dorrara;

public final class CloseWindowTask implements Action
{

    public CloseWindowTask(LevelSelectAction levelSelectAction)
    {
        parent = levelSelectAction;
    }

    public final void execute()
    {
        parent.state.softKeyBar.command.execute();
        // The refresh comes after the command, so the redraw sees whatever the command changed.
        Game.refresh();
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int lookupDelay(int delay)
    {
        switch(delay)
        {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        }
        return 0;
    }

    private LevelSelectAction parent;
}
