/*
 * When run, sets Game.loaded to null. The constructor argument is ignored.
 */
package game.dorrara5;

public final class ClearStateTask implements Action
{

    public final void execute()
    {
        Game.loaded = null;
    }

    public ClearStateTask(ExitConfirmAction exitconfirmaction)
    {
    }
}
