/*
 * Action that clears Game3's overlay when performed, ignoring its constructor argument.
 */
package game.dorrara;

public final class ResetTask implements Action {

    public ResetTask(AppState state) {

    }

    @Override
    public final void perform() {
        Game3.overlay = null;
    }

}
