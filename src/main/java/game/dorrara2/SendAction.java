/*
 * Sends a fixed code paired with the held unit's bonus through PacketSender; the GameContext
 * argument is not stored.
 */
package game.dorrara2;

public final class SendAction implements Command2 {
	private final Unit item;
	public SendAction( GameContext sis, Unit ref )
	{
		item = ref;
	}
	public final void execute()
	{
		PacketSender.getInstance().sendByteePair(746-734, item.bonus);
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 295-295;
		}
	}
}
