/*
 * Updates the game view's state by way of the SelectionCommand it holds and then calls
 * Game.refresh.
 */
package dorrara.game;

public final class ReloadAction2 implements MenuAction {

    @Override
    public final void perform() {
        // session, game, view and state are dereferenced without null checks, so each must be set
        // before perform runs.
        this.session.game.view.state.update();
        Game.refresh();
    }

    public ReloadAction2(SelectionCommand session) {
        this.session = session;
    }
    private SelectionCommand session;

    private static int codeFor(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
