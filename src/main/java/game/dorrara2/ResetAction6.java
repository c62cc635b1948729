/*
 * Returns battle view focus to the local player, sets the player's delayTimer flag and clears
 * Game.loaded.
 */
package game.dorrara2;

public final class ResetAction6 implements Command2 {
	/**
	 * The loading action passed in is not kept.
	 */
	public ResetAction6( StartLoadingAction vdl )
	{
	}
	public final void execute()
	{
		Game.display.battleView.setFocus( (int) Game.display.player.localPlayerId );
		Game.display.player.delayTimer = (482-330 ^ 0x98)!=0;
		Game.loaded = null;
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
