/*
 * Sends the target Item's amount with PacketSender.sendZeroShort and then closes the dialog;
 * unlike ItemUse, it sends before closing.
 */
package game.dorrara6;

public final class ServerAction implements Action
{
	private final Item target;

	public final void run2()
	{
		PacketSender.getInstance().sendZeroShort(this.target.amount);
		Game.closeDialog();
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 0x147 ^ 0x146;
			case 2:
				return 805 - 803;
			case 3:
				return 0x382 ^ 0x381;
			case 4:
				return 0xd0 ^ 0xd4;
			case 5:
				return 0xf6 ^ 0xf3;
			default:
				return 193 - 193;
		}
	}

	public ServerAction(final ClientSession session, final Item target)
	{
		super();
		this.target = target;
	}
}
