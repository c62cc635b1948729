package game.dorrara7;

/**
 * Action sending a single byte based on the current list selection.
 */
public final class SendByteAction implements Command2
{
	/** Menu action context. */
	private MenuAction context;

	/**
	 * Creates a new SendByteAction instance.
	 * @param context the menu action
	 */
	public SendByteAction(MenuAction context)
	{
		this.context = context;
	}

	/**
	 * Writes the selected entry as a byte, then closes the display and clears the list.
	 */
	public final void run3()
	{
		TextListScreen list = this.context.list;
		if (list.cursor >= 0 && list.cursor < list.entries.size()) {
			String selected = (String) list.entries.elementAt(list.cursor);
			int parsed = Integer.parseInt(selected);
			ServerSender sender = ServerSender.getInstance();
			byte code = (byte) parsed;
			Message message = new Message((byte) -63);
			try {
				message.writer().writeByte(code);
			} catch (Exception e) {
				e.printStackTrace();
			}
			sender.connection.send(message);
		}

		Game3.display.close();

		this.context.list.cursor = (byte) 0;
		this.context.list.entries.removeAllElements();
	}
}
