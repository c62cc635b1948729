/*
 * Holds one board and, when run, passes it to the static Board.activate.
 */
package game.dorrara3;

public final class ScreenCommand implements Action
{
	private Board target;

	public ScreenCommand(Board target)
	{
		this.target = target;
	}

	public final void run()
	{
		Board.activate(target);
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
				return -622 + 622 - 0 + 0;
		}
	}

}
