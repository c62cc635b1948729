/*
 * Action that clears Game.pendingScreen when performed; the scene passed to the constructor is not
 * kept.
 */
package game.dorrara;

public final class ResetTask3 implements Action
{
	public ResetTask3(final GameScene scene)
	{
	}

	public final void perform()
	{
		Game.pendingScreen = null;
	}

	private static int lookupDelta(final int code)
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
