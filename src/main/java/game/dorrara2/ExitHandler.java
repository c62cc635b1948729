/*
 * Command2 that, when run, first has the host canvas parse its inputs and only then calls onEnter
 * on the game's current display.
 */
package game.dorrara2;

public final class ExitHandler implements Command2
{
	private GameMenuCanvas host;

	public ExitHandler(GameMenuCanvas host)
	{
		this.host = host;
	}

	public final void execute()
	{
		this.host.parseInputs();
		Game.display.onEnter();
	}

	private static int switchValue(int value)
	{
		switch (value)
		{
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
