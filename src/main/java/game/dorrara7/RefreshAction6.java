/*
 * Command that calls pressLeft on the list menu it was built with.
 */
package game.dorrara7;

public final class RefreshAction6 implements Command2
{
	private ListMenu owner;

	public RefreshAction6(ListMenu _owner)
	{
		owner = _owner;
	}
	public final void run3()
	{
		owner.pressLeft();
	}
	/**
	 * Identity for 1 to 5, otherwise 0.
	 */
	private static int refreshSwitchValue(int ini)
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
