/*
 * An Action that, when run5 is called, closes the current dialog through Game and then sends its
 * stored channel, priority and message in one call to the shared PacketSender.
 */
package dorrara;

public final class DelayedMessage implements Action {
    private final int channel;
    private final byte priority;
    private final String message;

    /**
     * The dispatcher argument is not kept; only channel, priority and message are stored.
     */
    public DelayedMessage(MessageDispatcher dispatcher, int channel, byte priority, String message) {
        this.channel = channel;
        this.priority = priority;
        this.message = message;
    }

    public final void run5() {
        Game.closeDialog();
        // The last argument works out to 1, since 534 - 182 is 352 and 352 ^ 353 is 1.
        PacketSender.getInstance().sendShortByteUTFByte(this.channel, this.priority, this.message, 534 - 182 ^ 353);
    }
    private static int pickStepConstant(int index) {
        switch(index) {
            case 1 -> {
                return 291 - 290;
            }
            case 2 -> {
                return 446 - 40 ^ 404;
            }
            case 3 -> {
                return 744 ^ 747;
            }
            case 4 -> {
                return 435 ^ 439;
            }
            case 5 -> {
                return 426 - 299 ^ 122;
            }
            default -> {
                return 725 - 322 ^ 403;
            }
        }
    }


}
