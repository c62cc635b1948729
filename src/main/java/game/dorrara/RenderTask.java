/*
 * An Action that sends a one-byte packet holding 7 through the static GameScene.sendPacket, with
 * arguments 0 and true.
 */
package game.dorrara;

public final class RenderTask implements Action
{

    public RenderTask(GameScene graphicArea)
    {
        renderer = graphicArea;
    }

    public final void execute()
    {
        // A new array is made per call, so no two sends share a buffer.
        byte payload[] = new byte[1];
        payload[0] = 7;
        GameScene.sendPacket(0, true, payload);
    }

    private static int lookupSlot(int slot)
    {
        switch(slot)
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
        }
        return 0;
    }

    private GameScene renderer;
}
