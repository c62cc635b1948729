/*
 * Advances a login screen from its first input field to its second: perform sets step 1, moves the
 * focus, routes input to the second field's handler and refreshes the canvas.
 */
package game.dorrara;

public final class ResetAction5 implements Action
{

    private LoginScreen owner;

    public ResetAction5(LoginScreen owner)
    {
        this.owner = owner;
    }

    public final void perform()
    {
        owner.step = 1;
        owner.firstField.focused = false;
        owner.secondField.focused = true;
        owner.currentHandler = owner.secondField.handler;
        GameCanvas.refresh();
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int selectValue(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
