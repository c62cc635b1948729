/*
 * Action that, when run, tells the menu screen given to its constructor to select its current
 * entry.
 */
package game.dorrara6;

public final class FlushAction implements Action
{
	private MenuScreen5 screen;

	public final void run2()
	{
		this.screen.selectCurrent();
	}

	private static int pickConstantI(int selector)
	{
		switch (selector) {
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

	public FlushAction(MenuScreen5 menuScreen5)
	{
		this.screen = menuScreen5;
	}
}
