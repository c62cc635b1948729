/*
 * Action that sends the level of the currently selected save record over the packet sender's
 * connection.
 */
package game.dorrara;

public final class SendItemCountAction implements Action {
    public SendItemCountAction(ItemListScreen2 inventory) {
        this.inventory = inventory;
    }

    public final void execute() {
        PacketSender sender = PacketSender.getInstance();
        // selectedIndex is static on ItemListScreen2, so this reads whichever entry is selected
        // when execute runs.
        short level = ((SaveRecord) this.inventory.items.elementAt(ItemListScreen2.selectedIndex)).level;
        // 620 - 673 is -53, which fits in a byte unchanged and is used as the message type.
        ByteBuffer message = new ByteBuffer((byte) (620 - 673));
        try {
            message.output().writeShort(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed write is only printed, and the message is still sent.
        sender.connection.send(message);
    }


    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 303 - 301;
            case 3:
                return 540 - 443 ^ 98;
            case 4:
                return 779 - 775;
            case 5:
                return 569 - 564;
            default:
                return 164 - 164;
        }
    }

    private ItemListScreen2 inventory;
}
