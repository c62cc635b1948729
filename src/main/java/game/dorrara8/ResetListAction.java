/*
 * Acts as a back button for the board. Inside a submenu it only leaves that submenu. Otherwise it
 * saves the board's mode in Board.savedMode, returns to the game screen, and clears pending items,
 * entries, options, list, target and active item. Paging restarts at scroll 0 and page 1, and
 * loaded is cleared.
 */
package game.dorrara8;

import java.util.Vector;

public final class ResetListAction implements Action
{
    private Board screen;

    public ResetListAction(Board screen)
    {
        this.screen = screen;
    }

    public void run4()
    {
        if (this.screen.inSubMenu)
        {
            this.screen.leaveSubMenu();
        }
        else
        {
            this.screen.pendingItems.removeAllElements();
            this.screen.selection = null;
            Board.savedMode = this.screen.mode;
            this.screen.resetView();
            GameCanvas.gameScreen.show();
            this.screen.entries.removeAllElements();
            Board.setOptions(this.screen, (String[]) null);
            Board.setList(this.screen, (Vector) null);
            this.screen.target = null;
            Board.activeItem = null;
            this.screen.scrollIndex = 0;
            this.screen.pageIndex = 1;
            this.screen.loaded = (0) != 0;
        }

    }

    private static int lookupCode(int flag)
    {
        switch (flag)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
