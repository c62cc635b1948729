/*
 * A command that writes byte 2 followed by its short command into the stream, sends the stream
 * over the owner's renderer connection, and then closes it. Any exception is swallowed, and
 * Game3.loaded is cleared whether or not sending succeeded.
 */
package game.dorrara7;

public final class PacketSender implements Command2 {
	private GameWorld owner;

	private final DataStreamHolder stream;

	private final short command;

	public PacketSender(GameWorld owner, DataStreamHolder stream, short command) {
		this.owner = owner;
		this.stream = stream;
		this.command = command;
	}

	public final void run3() {
		try {
			stream.getDataOutput().writeByte(2);
			stream.getDataOutput().writeShort(command);
			owner.renderer.connection.send(stream);
			stream.close();
		} catch (Exception e) {
			// send errors are ignored
		}
		Game3.loaded = null;
	}

	private static int lookupConstant(int code) {
		switch (code) {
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
