/*
 * Action callback that, when run4 is called, asks ListPanel.getDisplay for the display of the
 * stored builder's source and refreshes it.
 */
package game.dorrara8;

public final class TaskRunner2 implements Action
{
    /**
     * Builder supplied at construction; its source field is read at each run4 call, not captured
     * when the object is created.
     */
    private OptionMenuBuilder context;

    public TaskRunner2(OptionMenuBuilder context)
    {
        this.context = context;
    }

    public final void run4()
    {
        ListPanel.getDisplay(this.context.source).refresh();
    }

    private static int indexFor(int level)
    {
        switch (level) {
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
