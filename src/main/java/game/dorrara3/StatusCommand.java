/*
 * Ignores its board argument and, when run, sends a status message for the displayed player's
 * object id, with second argument 2, through the global display's battle listener.
 */
package game.dorrara3;

public final class StatusCommand implements Action
{
	public StatusCommand(Board board)
	{

	}

	public final void run()
	{
		Game2.display.battleListener.sendStatus((int) Game2.display.player.objectId, (byte) 2);
	}

	private static int caseValue(int value)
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
				return -51 + 51 - 0 + 0;
		}
	}

}
