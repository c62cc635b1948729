/*
 * Action that appends a byte 2 and the stored opcode to a packet buffer, sends it over the
 * screen's connection and closes the buffer, then dismisses the popup.
 */
package dorrara;

public final class PacketSendAction implements Action {

	private final PacketBuffer buffer;
	private GameScreen screen;
	private final short opcode;

	public PacketSendAction(GameScreen screen, PacketBuffer buffer, short opcode) {
		this.screen = screen;
		this.buffer = buffer;
		this.opcode = opcode;
	}

	public final void run5() {
		try {
			buffer.getOutput().writeByte(2);
			buffer.getOutput().writeShort(opcode);
			screen.commandSender.connection.send(buffer);
			buffer.close();
		} catch (Exception ignored) {
		}
		// This runs whether or not sending threw, so the popup closes even when the send fails.
		Game.popup = null;
	}

	private static int pickCode(int i) {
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
