/*
 * Command that forwards execution to advance on the GameContext given at construction.
 */
package game.dorrara2;

/**
 * Command yang memanggil {@link GameContext#advance()}.
 */
public final class StepAction implements Command2
{
    /**
     * Must be non-null when execute runs, since it is dereferenced without a check.
     */
    private GameContext target;

    public StepAction(GameContext player)
    {
        this.target = player;
    }

    public final void execute()
    {
        this.target.advance();
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectStep(int selector)
    {
        switch (selector)
        {
        case 0:
            return 0;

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
}
