/*
 * Command that sends a one-byte request with value 2 through the PacketSender singleton, then
 * closes the menu of the stored board's view.
 */
package game.dorrara2;

/**
 * Command yang mengirim perintah 2 lewat {@link PacketSender}, lalu menutup menu pada view milik target.
 */
public final class ReturnToMenuAction implements Command2
{
    /**
     * Must have a view with a menu by the time execute runs, since both are dereferenced without
     * checks.
     */
    private Board target;

    public ReturnToMenuAction(Board gameMap)
    {
        this.target = gameMap;
    }

    public final void execute()
    {
        // The request is sent before the menu closes.
        PacketSender.getInstance().sendByteOnlyC(2);
        this.target.view.menu.close();
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectReturn(int selector)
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
