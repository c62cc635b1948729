/*
 * Command that rebuilds the item menu of the GameScreen2 it was created with, each time it
 * executes.
 */
package game.dorrara2;

public final class PanelRefreshAction implements Command2 {
	private GameScreen2 owner;
	public PanelRefreshAction( GameScreen2 gs )
	{
		owner = gs;
	}
	public final void execute()
	{
		owner.buildItemMenu();
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 37-36;
		case 2: return 596-323^0x113;
		case 3: return 683-680;
		case 4: return 787-444^0x153;
		case 5: return 743^0x2e2;
		default: return 343-343;
		}
	}
}
