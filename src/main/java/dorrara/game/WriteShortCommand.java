/*
 * A menu action that sends the level of the currently selected PlayerRecord as one short in a
 * packet.
 */
package dorrara.game;

public final class WriteShortCommand implements MenuAction {
    private ItemListScreen2 owner;

    public WriteShortCommand(ItemListScreen2 owner) {
        this.owner = owner;
    }

    public final void perform() {
        PacketSender sender = PacketSender.getInstance();
        // The selection comes from the static ItemListScreen2.selectedIndex, not from a field of
        // this owner.
        short level = ((PlayerRecord) this.owner.items.elementAt(ItemListScreen2.selectedIndex)).level;
        PacketSender sender1 = sender;
        // The packet type byte is -53.
        PacketBuffer buffer = new PacketBuffer((byte) (620 - 673));
        try {
            buffer.output().writeShort(level);
        } catch (Exception ex) {
            Exception err = ex;
            ex.printStackTrace();
        }
        sender1.sender.send(buffer);
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int selectCode(int index) {
        switch (index) {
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
