/*
 * Action that sends the chat menu's selected line as a one-byte packet, then clears the menu.
 */
package game.dorrara;

public final class ClearSelectionTask2 implements Action {
	private ChatPanel holder;

	public ClearSelectionTask2(ChatPanel holder) {
		this.holder = holder;
	}

	public final void perform() {
		ChatPanel holder;
		TextListScreen2 list;
		// Only a cursor inside the list sends; a line that is not a decimal integer makes parseInt
		// throw before sending, and the value is cut to a byte, so 300 goes out as 44.
		if ((list = (holder = this.holder).menu).cursor >= 0
				&& list.cursor < list.lines.size()) {
			String s;
			int parseInt = Integer
					.parseInt(s = (String) list.lines.elementAt(list.cursor));
			PacketSender sender = PacketSender.getInstance();
			byte b1 = (byte) parseInt;
			PacketSender sender2 = sender;
			Packet packet = new Packet((byte) (-216 - 103 ^ 0x100));
			try {
				packet.getStream().writeByte(b1);
			} catch (Exception e) {
				Exception e1 = e;
				e.printStackTrace();
			}
			sender2.connection.send(packet);
		}
		// Refresh, cursor reset and clearing run whether or not a packet was sent.
		Game3.display.update();
		ChatPanel chat;
		(chat = this.holder).menu.cursor = (byte) (248 ^ 248);
		ChatPanel chat1;
		(chat1 = this.holder).menu.lines.removeAllElements();
	}private static int lengthForCase(int i) {switch (i) {case 1 : return 204 - 190 ^ 15;case 2 : return 93 ^ 95;case 3 : return 853 - 401 ^ 455;case 4 : return 716 ^ 712;case 5 : return 478 ^ 475;default : return 512 ^ 512;}}
}
