/*
 * Opens a new InventoryScreen on every run(), linking it to the GameWorld given at construction.
 */
package game.dorrara4;

public final class MenuOpener2 implements Action
{
    private GameWorld parent;
    
    public MenuOpener2(final GameWorld parent) {
        super();
        this.parent = parent;
    }
    
    public final void run() {
        final InventoryScreen inventoryScreen = new InventoryScreen();
        // enter is called before enterFrom, so the screen receives its byte and flag arguments
        // before it is linked to the parent world.
        inventoryScreen.enter((byte)5, false);
        inventoryScreen.enterFrom(this.parent);
    }
    
    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int selectKey3(final int n) {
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
