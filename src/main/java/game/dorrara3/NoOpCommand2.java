/*
 * Ignores the screen it is given, and running it only calls Game2.closeDialog.
 */
package game.dorrara3;

public final class NoOpCommand2 implements Action
{
	public NoOpCommand2(MessageScreen screen)
	{

	}

	public final void run()
	{
		Game2.closeDialog();
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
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
				return -214 + 214 - 0 + 0;
		}
	}

}
