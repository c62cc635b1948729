/*
 * Action that dismisses the active dialog by clearing the shared dialog slot.
 */
package dorrara;

public final class ClearSelectionTask implements Action {
    @Override
    public final void run5() {
        Game.activeDialog = null;
    }

}
