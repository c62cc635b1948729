package game.dorrara7;

/**
 * Action sending a packet for a walker and a direction.
 */
public final class SendPacketAction implements Command2
{
	/** Walker the packet is about. */
	private final Walker monster;
	
	private final int direction;

	/**
	 * Creates a new SendPacketAction instance.
	 *
	 * @param menuUI1 the menu creating the action (unused)
	 * @param monster the walker being sent
	 * @param direction the direction value to send
	 */
	public SendPacketAction(ActionMenu2 menuUI1, Walker monster, int direction)
	{
		this.monster = monster;
		this.direction = direction;
	}

	/**
	 * Sends the packet for the walker and direction.
	 */
	public final void run3()
	{
		ServerSender.getInstance().sendQuad(this.monster.entityId, (byte) 0, (byte) direction, (short) 0);
	}
}
