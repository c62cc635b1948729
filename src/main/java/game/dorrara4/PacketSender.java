/*
 * Action that writes a byte 2 and the stored short code to the buffer, sends it through the
 * owner's network and closes the buffer.
 */
package game.dorrara4;

public final class PacketSender implements Action {

    private GameWorld owner;
    private final PacketBuffer connection;
    private final short code;

    public PacketSender(final GameWorld owner, final PacketBuffer bufferedCon, final short code) {
        this.owner = owner;
        this.connection = bufferedCon;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            connection.output().writeByte(2);
            connection.output().writeShort(code);
            owner.mapRenderer.network.send(connection);
            connection.close();
        } catch (Exception e) {
        }
        // Runs after success or any caught exception, so Game.loaded is cleared either way.
        Game.loaded = null;
    }

    private static int lookupValue(int key) {
		switch (key) {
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
