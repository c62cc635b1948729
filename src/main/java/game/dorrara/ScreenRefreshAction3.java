/*
 * Deactivates the wrapped model, clears its selection to -1, and then rebuilds its commands.
 */
package game.dorrara;

public final class ScreenRefreshAction3 implements Action
{
    private ModelMenuAction game;
    
    public ScreenRefreshAction3(final ModelMenuAction game) {
        this.game = game;
    }
    
    public final void perform() {
        TabbedMenuScreen.setActive(this.game.model, false);
        this.game.model.selected = -1;
        // Runs last, so the rebuilt commands see the model already inactive and with nothing
        // selected.
        this.game.model.updateCommands();
    }
    
    private static int pickCount(final int index) {
        switch (index) {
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
