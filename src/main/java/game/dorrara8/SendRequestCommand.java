/*
 * Action that hides the current dialog, then sends the stored request id, action byte and message,
 * followed by the fixed int 0, in one packet call.
 */
package game.dorrara8;

public final class SendRequestCommand implements Action {
    private final int requestId;
    private final byte              action;
    private final String            message;

    public SendRequestCommand(final PacketHandler packetHandler, final int requestId, final byte action, final String message) {
        this.requestId = requestId;
        this.action = action;
        this.message = message;
    }
    
    @Override
    public final void perform() {
        GameCanvas.hideDialog();
        PacketSender.getInstance().sendShortByteUtfInt(this.requestId, this.action, this.message, 0);
    }
}
