/*
 * Bound to one ListScreen2 at construction. Running it only calls that panel's buildMenu, so every
 * run rebuilds the same panel.
 */
package dorrara;

public final class RefreshPanelAction implements Action {

    private ListScreen2 panel;

    public RefreshPanelAction(ListScreen2 panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.buildMenu();
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
