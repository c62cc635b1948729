/*
 * Writes byte 2 and the stored short to a DataBuffer's output, sends the buffer over the
 * GameWorld's network connection and closes it. Any exception along the way is swallowed, and
 * Game.loaded is then cleared whether or not the send succeeded.
 */
package game.dorrara5;

public final class SendPacketCommand implements Action {

    private GameWorld session;
    private final DataBuffer buffer;
    private final short paramShort;

    public SendPacketCommand(GameWorld session, DataBuffer buffer, short paramShort) {
        this.session = session;
        this.buffer = buffer;
        this.paramShort = paramShort;
    }

    public final void execute() {
        try {
            buffer.getOutput().writeByte(2);
            buffer.getOutput().writeShort(paramShort);
            session.network.connection.send(buffer);
            // If writing or sending throws, this close is skipped.
            buffer.close();
        } catch (Exception e) {
        }
        Game.loaded = null;
    }

    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

}
