/*
 * An Action that calls reset on the held BoardScreen and then shows its overlay, in that order.
 */
package game.dorrara5;

public final class ReturnAction implements Action
{

    public final void execute()
    {
        canvas.reset();
        canvas.overlay.show();
    }

    public ReturnAction(BoardScreen canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other int.
     */
    private static int indexOrZero(int i)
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

    private BoardScreen canvas;
}
