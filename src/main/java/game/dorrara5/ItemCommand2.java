/*
 * Action that sends the stored item id with the byte 1 and a boolean flag through the shared
 * MessageSender, then closes the dialog; the PacketHandler argument is not kept.
 */
package game.dorrara5;

public final class ItemCommand2 implements Action
{
    private final short itemId;
    
    public ItemCommand2(final PacketHandler packetHandler, final short itemId) {
        this.itemId = itemId;
    }
    
    @Override
    public final void execute() {
        // The flag is a nonzero constant compared with 0, so it is always sent as true.
        MessageSender.getInstance().sendOptionalBoolean(this.itemId, (byte)1, (952 - 194 ^ 0x3F) != 0x0);
        Game.closeDialog();
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int levelToValue(final int n) {
        switch (n) {
            case 1: {
                return 102 + 2 ^ 0x69;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 0xF ^ 0xB;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
