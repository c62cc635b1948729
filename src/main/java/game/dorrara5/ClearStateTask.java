package game.dorrara5;

public final class ClearStateTask implements Command
{

    public final void execute()
    {
        Game.activeDialog = null;
    }

    public ClearStateTask(ExitConfirmAction exitconfirmaction)
    {
    }
}
