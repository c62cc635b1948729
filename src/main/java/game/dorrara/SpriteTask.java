/*
 * Action that, when performed, sends a byte pair of 10 and the sprite's weight through the shared
 * PacketSender instance; the constructor keeps only the sprite.
 */
package game.dorrara;

public final class SpriteTask implements Action
{
	private final GameItem sprite;

	public SpriteTask(final GameState state, final GameItem sprite)
	{
		this.sprite = sprite;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendBytePair(10,
				this.sprite.weight);
	}

	private static int lookupPriority(final int code)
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
