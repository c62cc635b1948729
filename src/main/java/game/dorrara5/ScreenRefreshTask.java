package game.dorrara5;

public final class ScreenRefreshTask implements Command
{

    public final void execute()
    {
        screen.register();
    }

    public ScreenRefreshTask(LoginScreen screen)
    {
        this.screen = screen;
    }

    private LoginScreen screen;
}
