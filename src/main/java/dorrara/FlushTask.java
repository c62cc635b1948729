/*
 * An action that calls onEnter on the shared ScrollMenu instance only when the owning screen's
 * player has a positive active2; a zero or negative value makes the call do nothing.
 */
package dorrara;

public final class FlushTask implements Action
{

    private GameScreen owner;

    public FlushTask(GameScreen gameScreen)
    {

        this.owner = gameScreen;
    }

    public final void run5()
    {

        if (owner.player.active2 > 0)
        {
            ScrollMenu.getInstance().onEnter();
        }
    }

    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
