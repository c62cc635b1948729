/*
 * Action whose execute only asks the ListMenuScreen given at construction to refresh itself.
 */
package game.dorrara5;

public final class FlushAction implements Action
{
	private ListMenuScreen screen;
	
	public FlushAction(ListMenuScreen k)
	{
		screen = k;
	}
	
	public final void execute()
	{
		screen.refresh();
	}
	/**
	 * Maps 1 to 5 to themselves and all else to 0.
	 */
	private static int selectFlag(int value) {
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
