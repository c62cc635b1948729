/*
 * Command that lays out its map screen again for the mode it already has, passing true.
 */
package game.dorrara7;

public final class ToggleAction implements Command2
{
	private MapScreen owner;

	public ToggleAction(MapScreen _owner)
	{
		owner = _owner;
	}
	public final void run3()
	{
		owner.layoutForMode(owner.mode, true);
	}
	/**
	 * Identity for 1 to 5, 0 for anything else.
	 */
	private static int toggleSwitchValue(int ini)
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
