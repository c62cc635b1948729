/*
 * Action that sets a stance on the owner scene's target when performed, using
 * AssetCache.randomText for the index fixed at construction and passing 500 as the third argument.
 */
package game.dorrara;

public final class IndexedTask implements Action
{
	private GameScene owner;

	private final int index;

	public IndexedTask(final GameScene owner, final int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public final void perform()
	{
		GameScene.setStance(this.owner.target, AssetCache.randomText(this.index),
				500);
	}

	private static int lookupIndex(final int code)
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
