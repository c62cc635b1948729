/*
 * Action that, when run, sets one tile in the MapWalker.tiles row chosen by GameScreen2.count to
 * the stored value and flag, then saves progress.
 */
package game.dorrara8;

public final class IndexedCallback
    implements Action
{

    public IndexedCallback(Board board, int index, int value, 
                           boolean flag)
    {
        this.index = index;
        this.value = value;
        this.flag = flag;
    }

    public final void run4()
    {
        // The row is read from GameScreen2.count at the moment run4 is called, not at
        // construction, and the save follows the state change so that it records it.
        MapWalker.tiles[GameScreen2.count][index].setState(value, flag);
        SaveManager.saveProgress();
    }

    private final int index;
    private final int value;
    private final boolean flag;

    /**
     * Returns 1 through 5 unchanged and maps any other input, such as 0, 7 or a negative, to 0.
     */
    private static int clampIndex(int i)
    {
        switch(i)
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
