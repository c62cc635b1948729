/*
 * Action that parses the list's selected string as an integer, sends it as one byte in a type -63
 * message, then closes the dialog and empties the list.
 */
package game.dorrara4;

public final class SendCodeAction2 implements Action {

	private ListSelectAction action;

	public SendCodeAction2(ListSelectAction action) {
		this.action = action;
	}
	public final void execute() {
		ListSelectAction action = this.action;
		int code;
		
		StringListScreen list = action.list;
		
		// An out-of-range index skips the send, but the dialog still closes and the list is still
		// reset below.
		if (list.selectedIndex >= 0 && list.selectedIndex < list.items.size()) {
			code = Integer.parseInt((String) list.items.elementAt(list
					.selectedIndex));

			PacketSender2 sender = PacketSender2.getInstance();
			Message message = new Message((byte) -63);
			try {
				message.writer().writeByte((byte) code);
			} catch (Exception e) {
				e.printStackTrace();
			}
			sender.connection.send(message);
		}
		Game.currentDialog.close();

		this.action.list.selectedIndex = 0;
		this.action.list.items.removeAllElements();
	}
	
}
