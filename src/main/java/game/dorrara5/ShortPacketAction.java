/*
 * Sends a packet of type -53 that carries one short: the level of the GameSaveData at the index
 * held in the static ScrollList2.getInstance within the given list's items.
 */
package game.dorrara5;

public final class ShortPacketAction implements Action {
    private ScrollList2 input;

    public ShortPacketAction(ScrollList2 bd) {
        this.input = bd;
    }


    public final void execute() {
        MessageSender ui = MessageSender.getInstance();
        // The index is read when execute runs; an index outside items makes elementAt throw before
        // any packet is built.
        short hp = ((GameSaveData) this.input.items.elementAt(ScrollList2.getInstance)).level;
        MessageSender ui1 = ui;
        DataBuffer packet = new DataBuffer((byte) -53);
        // If writing the short throws, the stack trace is printed and the packet is still sent.
        try {
            packet.getOutput().writeShort(hp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ui1.connection.send(packet);
    }

    // Returns 1..5 unchanged, anything else as 0.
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
