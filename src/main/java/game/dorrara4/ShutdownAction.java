/*
 * Hides the ItemListScreen2 singleton and then drops the static WorldScreen.instance reference.
 * The constructor's argument is not kept.
 */
package game.dorrara4;

public final class ShutdownAction implements Action {
    
    public ShutdownAction(WorldScreen page) {}
    
    public final void execute() {
        ItemListScreen2.getInstance().hide();
        // The reference is set to null only after hide returns, so it is still set while hide
        // runs.
        WorldScreen.instance = null;
    }

    private static int mapIndex(int index) {
        switch (index) {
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
