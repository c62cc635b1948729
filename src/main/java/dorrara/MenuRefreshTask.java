/*
 * Action that calls update on the Board given at construction and then Game.refreshMenus, in that
 * order, so menus are refreshed after the board changes.
 */
package dorrara;

public final class MenuRefreshTask implements Action
{
    private Board board;

    public MenuRefreshTask(Board board)
    {
        this.board = board;
    }

    public final void run()
    {
        this.board.update();
        Game.refreshMenus();
    }
    
    private static int mapIndex(int idx)
    {
        switch (idx)
        {
            case 0: return 0; case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0;
        }
    }
}
