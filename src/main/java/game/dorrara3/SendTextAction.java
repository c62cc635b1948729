package game.dorrara3;

/**
 * Action that closes the open dialog, then sends the stored code, flag and text followed by a
 * trailing int 0 through the packet sender.
 */
final public class SendTextAction implements Action {

    private final int code;
    private final byte flag;
    private final String text;

    /**
     * The handler is not stored; only code, flag and text are kept.
     */
    public SendTextAction(PacketHandler handler, int code, byte flag, String text) {
        this.code = code;
        this.flag = flag;
        this.text = text;
    }

    public final void run() {
        Game3.closeDialog();
        PacketSender2.getInstance().sendShortByteStringInt(this.code, this.flag, this.text, 0);
    }

    private static int indexOrZero(int i) {
        switch (i) {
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
