/*
 * Command that dismisses the active popup by clearing GameState.popup.
 */
package game.dorrara7;

public final class ClearSelectionAction implements Command2
{
	public ClearSelectionAction(TextScrollPanel owner) {}
	
	public final void run3()
	{
		GameState.popup = null;
	}
}
