/*
 * When executed, sends the id reached through the owner's item chain, a fixed value and the stored
 * index, then closes the dialog. If that id is negative, it does neither.
 */
package game.dorrara;

public final class RefreshTask3 implements Action
{
	public RefreshTask3(NumericPromptAction owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	private static int constantFor4(int value){
		switch(value){
			case 1:
				return (546 - 361 ^ 0xb8);
			case 2:
				return (0x1ba ^ 0x1b8);
			case 3:
				return (0x97 ^ 0x94);
			case 4:
				return (226 - 222);
			case 5:
				return (500 - 495);
		}
		return (0x16f ^ 0x16f);
	}

	public  void execute()
	{
		// The id is read fresh on each execute, so a change in the owner's item after construction
		// is picked up.
		if(owner.items.item.owner.id < 0)
		{
			return;
		}
		PacketSender.getInstance().sendByteIntF(owner.items.item.owner.id, (0x139 ^ 0x139), index);
		Game.closeDialog();
	}

	private NumericPromptAction owner;
	private final int index;
}
