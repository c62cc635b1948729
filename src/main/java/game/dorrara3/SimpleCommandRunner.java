/*
 * Holds one Session2 and, each time it runs, passes it to Session2.toggleOption.
 */
package game.dorrara3;

public final class SimpleCommandRunner implements Action
{

	private Session2 target;

	public SimpleCommandRunner(Session2 target)
	{
		this.target = target;
	}

	public final void run()
	{
		Session2.toggleOption(target);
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
				return -206 + 206 - 0 + 0;
		}
	}

}
