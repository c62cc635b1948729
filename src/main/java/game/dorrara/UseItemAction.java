/*
 * Sends a use request for one item id through PacketSender when executed, with a byte 1 and a
 * false flag, and then calls Game3.refreshGame. Only the item id is kept; the PacketHandler
 * argument is not stored.
 */
package game.dorrara;

public final class UseItemAction implements Action {

    public UseItemAction(PacketHandler packetHandler, short itemId) {
        this.itemId = itemId;
    }

    public final void execute() {
        // The refresh follows the send directly and does not wait for a server reply.
        PacketSender.getInstance().sendOptionalBool(this.itemId, (byte) 1, false);
        Game3.refreshGame();
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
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

    private final short itemId;
}
