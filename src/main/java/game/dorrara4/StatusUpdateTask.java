/*
 * Action that refreshes the session status bar by calling update with 0 and the byte 1; the Screen
 * passed to the constructor is not kept.
 */
package game.dorrara4;

public final class StatusUpdateTask implements Action 
{

    public StatusUpdateTask(Screen screen)
    {
    }

    public final void execute()
    {
        Game.session.statusBar.update(0, (byte)1);
    }

    private static int selectIndex(int i)
    {
        switch(i)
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
        default:
            return 0;
        }
    }
}
