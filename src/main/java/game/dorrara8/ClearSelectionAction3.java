/*
 * Action whose run clears the canvas's current popup by setting GameCanvas.popup to null; its
 * constructor keeps nothing from the ConfirmedCommand it is given.
 */
package game.dorrara8;

public final class ClearSelectionAction3 implements Action {

    public ClearSelectionAction3(ConfirmedCommand command)
    {
        super();
    }

    public void run4()
    {
        GameCanvas.popup = null;
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int lookupConstant(int value)
    {
        switch(value)
        {
        case 1:
            return 591 - 465 ^ 0x7f;
        case 2:
            return 453 - 451;
        case 3:
            return 608 - 605;
        case 4:
            return 961 - 957;
        case 5:
            return 575 - 570;
        default:
            return 482 - 120 ^ 0x16a;
        }
    }
}
