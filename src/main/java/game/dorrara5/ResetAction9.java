/*
 * Action that sends the world player's cursorRow2 with fixed trailing arguments through
 * MessageSender.sendShortByteStringInt, then clears Game.loaded.
 */
package game.dorrara5;

public final class ResetAction9 implements Action
{
    private GameWorld world;

    public ResetAction9(GameWorld world)
    {
        this.world = world;
    }

    public void execute()
    {
        // Only the first argument comes from the world; byte -1, the constant text and int 1 are
        // the same on every run.
        MessageSender.getInstance().sendShortByteStringInt(world.player.cursorRow2,
                (byte) -1,
                "",
                1);
        Game.loaded = null;
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 0x1cc ^ 0x1ce;
            case 3: return 3;
            case 4: return 4;
            case 5: return 0x36E ^ 0x36B;
        }
        return 0x283 ^ 0x283;
    }
}
