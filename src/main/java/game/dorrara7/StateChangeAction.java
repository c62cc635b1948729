/*
 * Command that acts only when the overworld cursor is not -1: it closes the active menu and stores
 * the cursor in ReconnectTask.waitSeconds.
 */
package game.dorrara7;

public final class StateChangeAction implements Command2
{
	public StateChangeAction(OverworldScene _layout)
	{
	}
	public final void run3()
	{
		if (OverworldScene.cursor != -1)
		{
			GameState.activeMenu.close();
			ReconnectTask.waitSeconds = OverworldScene.cursor;
		}
	}
	/**
	 * Maps 1 to 5 onto themselves and the rest to 0.
	 */
	private static int stateSwitchValue(int ini)
	{
		switch(ini)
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
