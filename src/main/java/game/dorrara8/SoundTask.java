/*
 * Action that, when run, passes its stored short array to GameCanvas.display.apply and then
 * refreshes the display.
 */
package game.dorrara8;

public final class SoundTask
    implements Action
{

    public SoundTask(PacketHandler handler, short[] values)
    {
        data = values;
    }

    public final void run4()
    {
        // Apply comes first so the refresh shows the new data.
        GameCanvas.display.apply(data);
        GameCanvas.refreshDisplay();
    }

    private final short[] data;

    /**
     * Passes 1 through 5 through unchanged; any other value gives 0.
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
