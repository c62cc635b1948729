/*
 * Command that holds a tile position and tile id. When executed, it passes them to the owner's
 * battleView.sendCommand and then refreshes the game.
 */
package game.dorrara2;

/**
 * Command yang meneruskan tileX, tileY dan tileId ke battleView milik owner, lalu memanggil {@link Game#refresh()}.
 */
public final class SendCommandAction implements Command2
{
    /**
     * Must have a battleView when execute runs, since it is used without a check.
     */
    private GameScreen2 owner;
    private final int   tileX;
    private final int   tileY;
    /**
     * Kept as a short and widened to int for sendCommand, so the sign is kept, e.g. a stored -1
     * arrives as -1.
     */
    private final short tileId;

    public SendCommandAction(GameScreen2 owner, int tileX, int tileY, short tileId)
    {
        this.owner = owner;
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileId = tileId;
    }

    public final void execute()
    {
        // The command is sent before the refresh.
        owner.battleView.sendCommand(this.tileX, this.tileY, (int) this.tileId);
        Game.refresh();
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectCommand(int selector)
    {
        switch (selector)
        {
        case 0:
            return 0;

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
}
