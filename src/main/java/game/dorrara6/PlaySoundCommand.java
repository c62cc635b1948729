/*
 * Action that, when run, sends a fixed packet carrying the target sprite's objectId and the stored
 * index; the MenuScreen6 argument is not kept.
 */
package game.dorrara6;

public final class PlaySoundCommand implements Action
{
	private final Sprite2 target;
	private final int index;
	
	public PlaySoundCommand(MenuScreen6 menuScreen6, Sprite2 Sprite2, int i)
	{
		target = Sprite2;
		index = i;
	}
	
	public final void run2()
	{
		// The index is narrowed to a byte, so values above 127 wrap.
		PacketSender.getInstance().sendFixedPacket(target.objectId, (byte)0, (byte)index, (short)0);
	}

	// Returns the value for indices 1 to 5, otherwise 0.
	private static int sanitizeIndex(int value)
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
