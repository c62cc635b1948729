/*
 * Action that rebuilds the menu of the session given at construction, by handing that session to
 * the static ActionMenu2.buildMenu each time it runs.
 */
package game.dorrara7;

// Simple listener that regenerates (rebuilds) the menu.
public final class RefreshAction10 implements Action {
    private ActionMenu2 session;

    public RefreshAction10(ActionMenu2 session) {
        this.session = session;
    }

    public final void run3() {
        ActionMenu2.buildMenu(session);
    }

    private static int selectValue(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
