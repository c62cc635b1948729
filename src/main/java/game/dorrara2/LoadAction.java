/*
 * Applies the menu canvas's chosen mode as GameScreen2.battleStance, then closes the open dialog.
 */
package game.dorrara2;

public final class LoadAction implements Command2 {
	private GameMenuCanvas source;
	public LoadAction( GameMenuCanvas cv )
	{
		source = cv;
	}
	public final void execute()
	{
		// battleStance is static, so the choice applies to every GameScreen2.
		GameScreen2.battleStance = source.mode;
		Game.display.closeDialog();
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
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
