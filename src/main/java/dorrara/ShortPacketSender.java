/*
 * An Action that reports the level of the item currently selected in a ListScreen2. It writes the
 * level as a short into a packet with opcode -53 and sends it over the PacketSender's connection.
 */
package dorrara;

public final class ShortPacketSender
implements Action {
    private ListScreen2 source;

    public ShortPacketSender(ListScreen2 source) {
        this.source = source;
    }

    @Override
    public final void run5() {
        PacketSender packetSender = PacketSender.getInstance();
        // The static selectedIndex is applied to this screen's itemList, so it must be within that
        // list's range when run5 fires.
        short level = ((ItemInfo)this.source.itemList.elementAt(ListScreen2.selectedIndex)).level;
        PacketBuffer packetBuffer = new PacketBuffer((byte) -53);
        try {
            packetBuffer.getOutput().writeShort(level);
        }
        catch (Exception exception) {
            // If writing fails, the error is only printed and the packet is still sent.
            exception.printStackTrace();
        }
        packetSender.connection.send(packetBuffer);
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
