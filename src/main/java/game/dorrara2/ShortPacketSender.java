/*
 * Command that sends the sort key of the selected item-list entry as a packet holding one short.
 */
package game.dorrara2;

public final class ShortPacketSender implements Command2 {
    private ItemListView owner;

    public ShortPacketSender(ItemListView owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender sender = PacketSender.getInstance();
        // The index comes from the static ItemListView.selectedIndex but the list from this owner,
        // so it must be valid for owner.items.
        short key = ((RecordData) owner.items.elementAt(ItemListView.selectedIndex)).sortKey;
        // The packet type is the byte -53.
        PacketBuffer buffer = new PacketBuffer(
                (byte) (620 - 673));
        // A write failure is only printed, and the buffer is still sent.
        try {
            buffer.getOutput().writeShort(key);
        } catch (Exception error) {
            error.printStackTrace();
        }
        sender.connection.send(buffer);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConstD(int key) {
        switch (key) {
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
