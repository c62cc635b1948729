/*
 * Action that, when run, sends the current target's cursor row with a zero through the screen's
 * connection.
 */
package game.dorrara8;

public final class ButtonAction implements Action
{

    private GameScreen2 screen;

    public ButtonAction(GameScreen2 screen)
    {
        this.screen = screen;
    }

    public void run4()
    {
        // The cast requires screen.target to be a CursorTarget; any other target throws
        // ClassCastException.
        this.screen.connection.sendCursor(((CursorTarget) this.screen.target).cursorRow2, 0);
    }

    private static int codeToValue(int i)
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
}
