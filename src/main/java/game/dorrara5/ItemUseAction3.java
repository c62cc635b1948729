/*
 * Action that, when executed, passes its stored item id with byte 1 and false to the shared
 * MessageSender's sendOptionalBoolean, then closes the dialog through Game.closeDialog.
 */
package game.dorrara5;

public final class ItemUseAction3 implements Action
{
    /**
     * Fixed at construction, so every run sends the same id.
     */
    private final short itemId;

    public ItemUseAction3(PacketHandler ppeer, short id)
    {
        this.itemId = id;
    }

    public void execute()
    {
        MessageSender.getInstance().sendOptionalBoolean(itemId,
                (byte) 1, false);
        Game.closeDialog();
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 0x387 ^ 0x386;
            case 2: return 0x328 ^ 0x32A;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
