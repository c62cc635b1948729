/*
 * Command bound to one dialog id. Running it asks the owner's renderer to close that dialog,
 * passing -1, and then clears the current window.
 */
package game.dorrara7;

public final class CloseDialogAction implements Command2
{
	private GameWorld owner;
	private final int dialogId;

	public CloseDialogAction(GameWorld _owner, int _dialogId)
	{
		owner = _owner;
		dialogId = _dialogId;
	}

	public final void run3()
	{
		owner.renderer.closeDialog(dialogId, -1);
		GameState.currentWindow = null;
	}
	/**
	 * Returns 1 to 5 as given and 0 otherwise.
	 */
	private static int closeSwitchValue(int ini)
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
