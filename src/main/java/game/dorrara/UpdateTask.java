/*
 * Action that calls refresh on the screen given at construction each time it is performed, so a
 * screen refresh can be queued wherever an Action is accepted.
 */
package game.dorrara;

public final class UpdateTask implements Action
{
	private Screen owner;

	public UpdateTask(final Screen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.refresh();
	}

	private static int lookupSize(final int code)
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
