/*
 * Action whose run3 does nothing and which keeps no reference to its screen; lookupDelay maps 1 to
 * 5 to themselves, else 0.
 */
package game.dorrara7;

public final class NoopAction3 implements Action
{
	public NoopAction3(final MenuScreen2 screen)
	{
		super();
	}

	public final void run3()
	{
	}

	private static int lookupDelay(int value)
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
