/*
 * Sends the spriteId of the currently selected list item to the server, as one short in a packet
 * with command byte -53, through the PacketSender2 instance's session.
 */
package game.dorrara3;

public final class ShortPacketSender implements Action {

    private ItemListScreen3 map;

    public ShortPacketSender(ItemListScreen3 row3) {
        this.map = row3;
    }

    public final void perform() {
        PacketSender2 sender = PacketSender2.getInstance();
        // selectedIndex is static, so all ItemListScreen3 instances share it. An index outside
        // items makes elementAt throw.
        short spriteId = ((ListItem) this.map.items.elementAt(ItemListScreen3.selectedIndex)).spriteId;
        Packet packet = new Packet((byte) -53);
        // A write failure is only printed, and the packet is still sent afterwards.
        try {
            packet.writer().writeShort(spriteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sender.session.sendMessage(packet);
    }

    private static int shortShift(int type) {
            switch (type) {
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
