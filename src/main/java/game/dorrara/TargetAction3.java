/*
 * Sends the text currently being edited, through the screen host's client, to the id at one
 * position of a shared array, then reloads the item grid's list.
 */
package game.dorrara;

public final class TargetAction3 implements Action
{

    private ToneLauncher screen;
    private final short[] targets;
    private final int index;

    /**
     * The array is kept by reference, so perform uses whatever targets[index] holds when it runs.
     */
    public TargetAction3(ToneLauncher screen, short[] targets, int index)
    {
        this.screen = screen;
        this.targets = targets;
        this.index = index;
    }

    public final void perform()
    {
        // Empty text sends nothing and leaves the list as it is.
        if(!GameCanvas.state.current.getText().equals(""))
        {
            GameCanvas.updateScreen();
            screen.host.client.send(targets[index], GameCanvas.state.current.getText());
            ItemGridView.getInstance().list.items.reload();
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int codeValue(int i)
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
