/*
 * Deferred reply that closes the open dialog and sends the stored message id, type and text
 * through the PacketSender singleton.
 */
package game.dorrara6;

public final class MessageAction2 implements Action {
    private final int messageId;
    private final byte messageType;
    private final String messageText;

    /**
     * The handler argument is not kept; only the three message values are stored.
     */
    public MessageAction2(PacketHandler handler, int messageId, byte messageType, String messageText) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageText = messageText;
    }

    @Override
    public final void run2() {
        Game.closeDialog();
        // The dialog closes before the packet goes out, and the values are sent with a constant 1
        // as the last argument.
        PacketSender.getInstance().sendShortByteStringByte(this.messageId, this.messageType, this.messageText, 1);
    }

    private static int lookupConstant(int value) {
        switch (value) {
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
