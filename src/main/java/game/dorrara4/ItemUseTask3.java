/*
 * Action that sends one four-field packet through the PacketSender2 singleton: the target's code,
 * a zero byte, the stored index and a zero short.
 */
package game.dorrara4;

public final class ItemUseTask3 implements Action
{
    private final ItemTable2 target;
    private final int index;

    public ItemUseTask3(GameState world, ItemTable2 target, int index)
    {
        this.target = target;
        this.index = index;
    }

    public final void execute()
    {
        // The index is narrowed to a byte, so values above 127 wrap; for example, 200 is sent as
        // -56. The second and fourth fields are the constant 0.
        PacketSender2.getInstance().sendFourFields(this.target.code, (byte) (0x179 ^ 0x179), (byte) this.index, (short) (53 - 53));
    }

    /**
     * Returns 1 to 5 as given and 0 otherwise.
     */
    private static int selectDelay(int i) {
        switch (i) {
            case 1:
                return 119 - 118;
            case 2:
                return 425 - 423;
            case 3:
                return 0x5d ^ 0x5e;
            case 4:
                return 7 ^ 3;
            case 5:
                return 143 - 118 ^ 0x1c;
            default:
                return 392 - 392;
        }
    }
}
