/*
 * When run, this action clears the game's current selection.
 */
package game.dorrara6;

public final class ClearSelectionAction implements Action {
    
    public ClearSelectionAction(ConfirmExitAction mp) {
    }
    
    
    public final void run2() {
        Game.selection = null;
    }
}
