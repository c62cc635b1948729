/*
 * Action that clears Game.pendingCommand when run and ignores its constructor argument.
 */
package dorrara;

public final class ClearSelectionCommand implements Action {
    public ClearSelectionCommand(RequestDispatcher screen) {}
    public final void run5() {
        Game.pendingCommand = null;
    }
}
