/*
 * Action that writes the level of the currently selected item into a packet of type -53 and sends
 * it. The selection is read at run time from the static ItemList.selectedIndex, applied to this
 * owner's items.
 */
package game.dorrara8;

public final class PacketShortTask implements Action {
    private ItemList owner;

    public PacketShortTask(ItemList owner) {
        this.owner = owner;
    }

    public final void run4() {
        PacketSender sender = PacketSender.getInstance();
        short id = ((ItemRecord2) this.owner.items.elementAt(ItemList.selectedIndex)).level;
        PacketSender sender1 = sender;
        // (byte) (620 - 673) evaluates to -53.
        PacketBuffer buffer = new PacketBuffer((byte) (620 - 673));
        try {
            buffer.getDataOutput().writeShort(id);
        } catch (Exception ex) {
            Exception error = ex;
            ex.printStackTrace();
        }
        sender1.connection.send(buffer);
    }

    private static int decodeKeyD(int key) {
        // Maps keys 1 through 5 to themselves and any other key to 0.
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
