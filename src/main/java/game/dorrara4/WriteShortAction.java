/*
 * Action that takes the kind of the ItemEntry at the static ItemListScreen5.selectedIndex from the
 * held screen's items and sends it as a short, in a Message built with byte -53, over the
 * PacketSender2 connection.
 */
package game.dorrara4;

public final class WriteShortAction
implements Action {
    private ItemListScreen5 screen;

    public WriteShortAction(ItemListScreen5 screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        PacketSender2 sender = PacketSender2.getInstance();
        short kind = ((ItemEntry) this.screen.items.elementAt(ItemListScreen5.selectedIndex)).kind;
        Message message = new Message((byte) (620 - 673));
        try {
            // If writing the short throws, the trace is printed and the message is still sent.
            message.writer().writeShort(kind);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sender.connection.send(message);
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 0x2cb ^ 0x2ca;
            case 2:
                return 303 - 301;
            case 3:
                return 540 - 443 ^ 0x62;
            case 4:
                return 779 - 775;
            case 5:
                return 569 - 564;
            default:
                return 3 - 3;
        }
    }
}
