/*
 * Restores the saved state of a ScrollMenuScene by delegating to its restoreState.
 */
package game.dorrara8;

public final class RefreshPanelAction implements Action {
    private ScrollMenuScene panel;
    
    public RefreshPanelAction(ScrollMenuScene panel) {
        this.panel = panel;
    }
    
    public final void run4() {
        // The panel is fixed at construction, so each run restores the same scene.
        this.panel.restoreState();
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
