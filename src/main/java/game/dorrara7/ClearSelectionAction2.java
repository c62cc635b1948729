/*
 * Command that clears the selection on the shared display's renderer; the constructor does not
 * keep its context argument.
 */
package game.dorrara7;

public final class ClearSelectionAction2 implements Command2
{
	public ClearSelectionAction2(GameContext _context)
	{
	}
	public final void run3()
	{
		GameState.display.renderer.clearSelection(0, (byte) 1);
	}
	/**
	 * Returns 1 to 5 unchanged, otherwise 0.
	 */
	private static int clearSwitchValue(int ini)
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
