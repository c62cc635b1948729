/*
 * Action whose constructor ignores the game state it is given and whose perform does nothing, so
 * running it has no effect.
 */
package game.dorrara;

public final class EmptyTask2 implements Action
{
	public EmptyTask2(final GameState state)
	{
	}

	public final void perform()
	{
	}

	private static int lookupCount(final int code)
	{
		switch (code)
		{
		case 1:
		{
			return 1;
		}
		case 2:
		{
			return 2;
		}
		case 3:
		{
			return 3;
		}
		case 4:
		{
			return 4;
		}
		case 5:
		{
			return 5;
		}
		default:
		{
			return 0;
		}
		}
	}
}
