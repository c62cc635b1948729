/*
 * An Action whose run() does nothing; its constructor ignores the MenuCommand, and decodeKind
 * returns 1 to 5 unchanged, else 0.
 */
package game.dorrara4;

public final class NoopTask implements Action
{
	public NoopTask(MenuCommand menucommand)
	{
	}

	public final void run()
	{
	}

	private static int decodeKind(int raw)
	{
		switch(raw)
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
