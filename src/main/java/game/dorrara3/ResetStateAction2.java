/*
 * Clears a dialog script's pending flag, rewinds its cursor to zero, then asks the game to
 * refresh.
 */
package game.dorrara3;

public final class ResetStateAction2 implements Action {

    private DialogScript state;

    public ResetStateAction2(final DialogScript state) {
        this.state = state;
    }

    public final void run() {
        this.state.pending = false;
        this.state.cursor = 0;
        Game2.refresh();
    }
}
