/*
 * Command that drops the current window by setting GameState.currentWindow to null.
 */
package game.dorrara7;

public final class ClearWindowAction implements Command2
{
	public final void run3()
	{
		GameState.currentWindow = null;
	}
	/**
	 * Identity for 1 to 5, and 0 for anything else.
	 */
	private static int clearWindowSwitchValue(int ini)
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
