/*
 * Lets a GameState act as an Action: execute calls refresh on the state passed to the constructor.
 */
package game.dorrara4;

public final class DelegateTask
    implements Action
{

    private GameState delegate;

    public DelegateTask(GameState state)
    {
        delegate = state;
    }

    public final void execute()
    {
        delegate.refresh();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int selectCode(int code) {
        switch(code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
