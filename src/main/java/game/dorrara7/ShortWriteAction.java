/*
 * A Command2 that, when run, reads the ListEntry at index ListOwner.engine in the world's posY
 * vector and sends its level as one short in a packet tagged -53.
 */
package game.dorrara7;

public final class ShortWriteAction implements Command2 {
    private ListOwner world;

    public ShortWriteAction(ListOwner world) {
        this.world = world;
    }

    public final void run3() {
        ServerSender sender = ServerSender.getInstance();
        // ListOwner.engine is a static index, so it must be within posY's size when the command
        // runs.
        short id = ((ListEntry) this.world.posY.elementAt(ListOwner.engine)).level;
        ServerSender sender2 = sender;
        DataStreamHolder holder = new DataStreamHolder((byte) -53);
        try {
            // A write failure is only printed, and the packet is still sent afterwards.
            holder.getDataOutput().writeShort(id);
        } catch (Exception e) {
            Exception ex = e;
            ex.printStackTrace();
        }
        sender2.connection.send(holder);
    }

    private static int indexOffset(int index) {
        switch (index) {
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
