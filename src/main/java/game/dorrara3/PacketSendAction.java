/*
 * Action that sends a two-field message on a PacketStream through the owner's battle client: the
 * byte 2 followed by this action's short code. It then closes the stream.
 */
package game.dorrara3;

public final class PacketSendAction implements Action {
    private GameScreen owner;
    private final PacketStream connection;
    private final short code;

    public PacketSendAction(GameScreen owner, PacketStream connection, short code) {
        this.owner = owner;
        this.connection = connection;
        this.code = code;
    }

    public final void run() {
        try {
            // The writes must come before send. An exception at any step silently skips the steps
            // after it, but Game2.loaded is cleared either way.
            this.connection.output().writeByte(2);
            this.connection.output().writeShort(this.code);
            this.owner.battleListener.client.send(this.connection);
            this.connection.close();
        } catch (Exception e) {
        }
        Game2.loaded = null;
    }

    private static int boundedIndex(int value) {
        switch (value) {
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
