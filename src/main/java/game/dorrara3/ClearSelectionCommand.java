/*
 * Cancels any pending command by setting Game2.pendingCommand to null; the Menu4 passed to the
 * constructor is ignored.
 */
package game.dorrara3;

public final class ClearSelectionCommand implements Action {
	public ClearSelectionCommand(Menu4 menu) {}
	public final void execute() { Game2.pendingCommand = null; }
	private static int selectConstant(int constantIndex)
	{
	     switch (constantIndex)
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
