/*
 * Wraps a GameScene2 so its refresh can run wherever an Action is expected; execute just calls
 * refresh on the panel given at construction.
 */
package game.dorrara;

public final class RefreshPanelAction
implements Action {
    /**
     * Set once in the constructor; execute does not check it for null.
     */
    private GameScene2 panel;

    public RefreshPanelAction(GameScene2 panel) {
        this.panel = panel;
    }

    public final void execute() {
        this.panel.refresh();
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
