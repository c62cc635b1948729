/*
 * Executing this action clears the game's current selection by setting Game.selection to null.
 */
package game.dorrara;

public final class ClearSelectionTask implements Action
{
	public final void execute()
	{
		Game.selection = null;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int codeOf(final int a) {
		switch (a) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
		}
	}
}
