/*
 * Action with no effect: the constructor discards its ItemListScreen3 argument, and run returns
 * without doing anything.
 */
package game.dorrara4;

public final class NoOpTask2 implements Action {

    public NoOpTask2(ItemListScreen3 panelcommandlist)
    {
    }

    public final void run()
    {
    }

    private static int pickConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
    }
}
