/*
 * Deducts a stat-based cost from the player's gold, sends a single byte without flushing, and
 * closes the dialog.
 */
package game.dorrara5;

public final class SpendGoldAction implements Action
{
	private ScoreDialogTask state;
	
	public SpendGoldAction(ScoreDialogTask state)
	{
		this.state = state;
	}
	
	public final void execute()
	{
		// getStat is called with 0x1ea ^ 0x1eb, which is 1, and the byte sent next is 0x1ec ^
		// 0x1ec, which is 0.
		state.game.screen.player.gold -= state.game.screen.player.getStat(0x1ea ^ 0x1eb);
		
		state.game.screen.network.sendByteNoFlush(0x1ec ^ 0x1ec);
		
		Game.closeDialog();
	}
	private static int selectNumber(int value) {
		switch (value) {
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
		}
		return 0;
	}

}
