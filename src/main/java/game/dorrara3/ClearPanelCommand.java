/*
 * Dismisses any open dialog by clearing the shared Game2.activeDialog field.
 */
package game.dorrara3;

public final class ClearPanelCommand implements Action
{
	public final void run() {
		Game2.activeDialog = null;
	}
}
