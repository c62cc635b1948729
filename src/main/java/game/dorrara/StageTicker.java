/*
 * Forwards each perform call to the wrapped Screen's update, so a stage can be ticked wherever an
 * Action is expected.
 */
package game.dorrara;

public final class StageTicker implements Action
{

    private Screen stage;

    public StageTicker(Screen v)
    {
        stage = v; 
    }

    public final void perform()
    {
        stage.update();
    }

    /**
     * Returns the input for 1 to 5 and 0 otherwise.
     */
    private static int indexOrZero(int i)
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
