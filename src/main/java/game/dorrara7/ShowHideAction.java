/*
 * Action that asks the world's renderer to show using its target's cameraAccY, passing 0 and
 * false; lookupCount returns 1 to 5 unchanged, else 0.
 */
package game.dorrara7;

public final class ShowHideAction implements Action
{
	private GameWorld owner;

	public ShowHideAction(final GameWorld owner)
	{
		super();
		this.owner = owner;
	}

	public final void run3()
	{
		this.owner.renderer.show(this.owner.target.cameraAccY, (byte) 0, false);
	}

	private static int lookupCount(int value)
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
