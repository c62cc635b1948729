/*
 * Action that backs out of a GameState3 view. An open overlay is closed first, and the whole view
 * is reset only when no overlay is open.
 */
package dorrara;

import java.util.Vector;

public final class ResetStateAction implements Action
{
    public ResetStateAction(GameState3 gameState)
    {
        this.state = gameState;
    }

    public final void run5()
    {
        if (this.state.hasOverlay)
        {
            // Only the overlay closes here and the rest of the state stays as it was, so a second
            // run is needed to reset it.
            this.state.closeOverlay();
        }
        else
        {
            this.state.selection.removeAllElements();
            this.state.selected = null;
            // Restores the static items list from the copy this state kept; the static field is
            // shared by every GameState3.
            GameState3.items = this.state.savedItems;
            this.state.resetLayout();
            Game.display.clear();
            this.state.queue.removeAllElements();
            // Null lines and entries are passed through the static setters, not assigned directly.
            GameState3.setLines(this.state, (String[]) null);
            GameState3.setEntries(this.state, (Vector) null);
            this.state.detail = null;
            GameState3.current = null;
            // Returns the scroll to the top and the page to 1, then marks the state inactive.
            this.state.scroll = 0;
            this.state.page = 1;
            this.state.active = false;
        }
    }

    private static int mapIndex(int i)
    {
        switch (i)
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

    private GameState3 state;
}
