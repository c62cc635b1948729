/*
 * When run, asks the stored Context to register itself again.
 */
package game.dorrara5;

public final class ScreenRefreshTask implements Action
{

    public final void execute()
    {
        screen.register();
    }

    public ScreenRefreshTask(Context screen)
    {
        this.screen = screen;
    }

    private Context screen;
}
