/*
 * When executed, sends one fixed command and byte through the display's command sender. The
 * constructor discards its board argument, so every instance behaves the same.
 */
package game.dorrara;

public final class SendCommandTask implements Action
{
	public SendCommandTask(Board initField)
	{
	}

	private static int constantFor6(int value){
		switch(value){
			case 1:
				return (80 - 44 ^ 0x25);
			case 2:
				return (0x5c ^ 0x5e);
			case 3:
				return (0x5c ^ 0x5f);
			case 4:
				return (0x71 ^ 0x75);
			case 5:
				return (396 - 254 ^ 0x8b);
		}
		return (0x35b ^ 0x35b);
	}

	public  void execute()
	{
		Game.display.commandSender.send((677 - 367 ^ 0x136),(byte)(451 - 332 ^ 0x76));
	}
}
