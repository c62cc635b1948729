/*
 * Sends the list entry under the cursor as a one-byte command packet. It then hides the display,
 * resets the cursor to 0 and empties the list.
 */
package game.dorrara6;

public final class SendCommandAction2 implements Action {

	public SendCommandAction2(ListAction action) {
		this.action = action;
	}

	private ListAction action;

	public void run2() {
		// An out-of-range cursor skips the send, but the hide and the reset still run.
		if (action.list.cursor >= 0 && action.list.cursor < action.list.messages.size()) {
			String s = (String) action.list.messages.elementAt(action.list.cursor);
			int i = Integer.parseInt(s);
			PacketSender sender = PacketSender.getInstance();
			Packet packet = new Packet((byte) (-216 - 103 ^ 0x100));
			try {
				// The parsed number is cut to a byte, so 300 goes out as 44.
				packet.writer().writeByte((byte) i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			sender.connection.send(packet);
		}
		Game.display.hide();
		action.list.cursor = (byte) (0xf8 ^ 0xf8);
		action.list.messages.removeAllElements();
	}

	private static int pickCode(int n) {
		switch (n) {
		case 1:
			return (204 - 190 ^ 0xf);
		case 2:
			return (0x5d ^ 0x5f);
		case 3:
			return (853 - 401 ^ 0x1c7);
		case 4:
			return (0x2cc ^ 0x2c8);
		case 5:
			return (0x1de ^ 0x1db);
		case 6:
			break;
		}
		return (0x200 ^ 0x200);
	}
}
