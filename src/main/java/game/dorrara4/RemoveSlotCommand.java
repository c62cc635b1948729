/*
 * Removes a slot. It refreshes the game, sends the slot number, drops the row at the grand-owner's
 * cellCount position, zeroes the player's hit count for the slot and clears the pending action.
 */
package game.dorrara4;

public final class RemoveSlotCommand implements Action
{
	private DelayedLaunchTask owner;
	private final int slot;

	public RemoveSlotCommand(final DelayedLaunchTask owner, final int slot)
	{
		this.owner = owner;
		this.slot = slot;
	}

	public final void run()
	{
		Game.refresh();
		PacketSender2.getInstance().sendShort2(this.slot);
		this.owner.owner.rows.removeElementAt(this.owner.owner.cellCount);
		Game.display.player.hitCounts[this.slot] = 0x34e ^ 0x34e;
		Game.pending = null;
	}

	/**
	 * Returns the mode for 1 to 5, and 0 for anything else.
	 */
	private static int modeValue(final int mode)
	{
		switch (mode)
		{
			case 1:
			{
				return 0x106 ^ 0x107;
			}
			case 2:
			{
				return 561 - 559;
			}
			case 3:
			{
				return 0x4c ^ 0x4f;
			}
			case 4:
			{
				return 263 - 259;
			}
			case 5:
			{
				return 0x4c ^ 0x49;
			}
			default:
			{
				return 871 - 871;
			}
		}
	}
}
