/*
 * Action that clears Game.pendingDialog when run; its constructor ignores the ConfirmAction it is
 * given.
 */
package game.dorrara6;

public final class StateResetter implements Action
{
	public final void run2()
	{
		Game.pendingDialog = null;
	}

	private static int pickConstantA(int selector)
	{
		switch (selector) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 2 + 1;
		case 4:
			return 4;
		case 5:
			return 1 + 4;
		default:
			return 0;
		}
	}

	public StateResetter(ConfirmAction ca)
	{
	}
}
