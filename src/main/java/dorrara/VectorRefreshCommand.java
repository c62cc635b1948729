/*
 * Running it asks Game.target to remove the stored vector's item stack starting at index 0.
 */
package dorrara;

import java.util.Vector;

public final class VectorRefreshCommand implements Action
{
	private final Vector items;

	public VectorRefreshCommand(Board host, Vector items)
	{
		this.items = items;
	}

	public final void run5()
	{
		Game.target.removeItemStack(items, 0);
	}


	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			case 2:  return 2;
			default: return 0;
		}
	}
}
