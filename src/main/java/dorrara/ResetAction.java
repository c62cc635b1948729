/*
 * Action that sends a message built from 0 and the page's slot and channel, clears the page's busy
 * flag and refreshes the screen.
 */
package dorrara;

public final class ResetAction implements Action
{
	private MenuPage page;

	public ResetAction(MenuPage menuPage)
	{
		page = menuPage;
	}

	public final void run5()
	{
		PacketSender.getInstance().sendByteShortByteNew(0, page.slot, page.channel);
		page.busy = false;
		Game.refreshScreen();
	}

	private static int mapIndex(int i)
	{
		switch (i)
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
