/*
 * Command that sends byte 1 to the server, clears the screens and shows the main display, in that
 * order; it ignores its constructor argument.
 */
package game.dorrara7;

public final class ResumeAction2 implements Command2
{
	public ResumeAction2(ListenerStarter context)
	{
	}

	public final void run3()
	{
		ServerSender.getInstance().sendByte((byte) 1);
		GameState.clearScreens();
		GameState.display.show();
	}
	/**
	 * Returns 1 to 5 as given, else 0.
	 */
	private static int resumeSwitchValue(int ini)
	{
		switch(ini)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
