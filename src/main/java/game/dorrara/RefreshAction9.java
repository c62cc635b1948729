/*
 * Sends an item's weight as a short through the packet sender, then closes the open dialog. The
 * session argument is not kept.
 */
package game.dorrara;

public final class RefreshAction9 implements Action
{



    private final GameItem symbol;

    public RefreshAction9(ClientSession session, GameItem item)
    {
        symbol = item;
    }

    public final void perform()
    {
        PacketSender.getInstance().sendShortWithConst(symbol.weight);
        Game.closeDialog();
    }

    /**
     * Returns 1 to 5 for inputs 1 to 5 and 0 for anything else.
     */
    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 326 ^ 327;

            case 2: return 807 - 805;

            case 3: return 0x0382 ^ 0x0381;

            case 4: return 0x0000d0 ^ 0x0000d4;

            case 5: return 246 ^ 243;
        }

        return 193 - 193;
    }
}
