/*
 * Closes the current dialog, then sends the stored amount, kind and label through PacketSender
 * with a trailing 0 (0x37c ^ 0x37c); all three values are fixed at construction.
 */
package game.dorrara6;

public final class ItemUse implements Action
{
	private final int amount;
	private final byte kind;
	private final String label;

	public final void run2()
	{
		Game.closeDialog();
		PacketSender.getInstance().sendShortByteStringByte(this.amount, this.kind, this.label, 0x37c ^ 0x37c);
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 498 - 181 ^ 0x13c;
			case 2:
				return 879 - 381 ^ 0x1f0;
			case 3:
				return 609 - 606;
			case 4:
				return 0x60 ^ 0x64;
			case 5:
				return 38 - 33;
			default:
				return 647 - 647;
		}
	}

	public ItemUse(final PacketHandler handler, final int amount, final byte kind, final String label)
	{
		super();
		this.amount = amount;
		this.kind = kind;
		this.label = label;
	}
}
