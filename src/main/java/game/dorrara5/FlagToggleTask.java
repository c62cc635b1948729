/*
 * Action that inverts the static Canvas2.showGrid switch each time execute runs; the constructor
 * takes a Canvas2 but keeps no reference to it, so the effect is global.
 */
package game.dorrara5;

public final class FlagToggleTask implements Action
{

    public FlagToggleTask(Canvas2 canvas2)
    {
    }

    public final void execute()
    {
        boolean flag = !Canvas2.showGrid;
        Canvas2.showGrid = flag;
    }

    private static int levelFor(int i)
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
